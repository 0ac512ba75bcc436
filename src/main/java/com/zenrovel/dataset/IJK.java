package com.zenrovel.dataset;

/**
 * The 0-based (i,j,k) location of a node in a structured dataset.
 */
public class IJK {
    public int i;
    public int j;
    public int k;

    public IJK(int i, int j, int k) {
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
