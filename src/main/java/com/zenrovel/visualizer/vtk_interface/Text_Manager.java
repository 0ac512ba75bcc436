package com.zenrovel.visualizer.vtk_interface;

import java.awt.Color;
import java.util.Vector;

import vtk.vtkActor2D;

/**
 * Text_Manager controls the strings of text which may be added to
 * the view.
 */
public final class Text_Manager
{
    /**
     * Holds TextObject entries; the position is the string index used by all per-string methods,
     * and entries are never removed.
     */
    private Vector _textObjects;
    private boolean _isTextVisible;

    public Text_Manager()
    {
        _textObjects = new Vector();
        // The global flag starts on, so each string's own flag decides whether it shows.
        _isTextVisible = true;
    }

    /**
     * Release pointers to existing structures for garbage collection.
     */
    public void nullify() {
    }

    /**
     * Get the available font faces.
     * @return a list of known fonts
     */
    public static String[] getAvailableFontFaces()
    {
        return TextObject.getAvailableFontFaces();
    }

    /**
     * Get a count of the known text strings.
     * @return number of strings
     */
    public int getNumberOfTextStrings()
    {
        return _textObjects.size();
    }

    /**
     * Set the number of text strings.  If the number is smaller
     * than the current number, no action will be taken.
     * @param ncomps  number of strings
     */
    public void setNumberOfTextStrings(int ncomps)
    {
        int tmp = _textObjects.size();
        // Pads the list with single-space strings: with 2 held, ncomps 5 adds 3; the list never
        // shrinks.
        while(tmp < ncomps) {
            _textObjects.add(new TextObject(" "));
            ++tmp;
        }
    }

    // convenience
    private TextObject getTO(int i)
    {return(TextObject)(_textObjects.get(i));}

    /**
     * Determine whether the given string is marked visible or
     * invisible.
     * @param i  string index
     * @return TRUE if the string is marked visible
     */
    public boolean isTextVisible(int i)
    {return getTO(i).getVisibility();}

    /**
     * Set the visibility of the given string.  This does not
     * change any of the others.  To make a string invisible,
     * one should specify that it is invisible; just turning
     * off the visibility actor will cause this string to become
     * visible again.
     * @param i  string index
     * @param b  TRUE means display the string
     */
    public void setTextVisible(int i, boolean b)
    {
        getTO(i).setVisibility(b);
        if(!_isTextVisible)
            getTO(i).TextActor.SetVisibility(0);
    }

    /**
     * Determine whether all the strings together should be displayed.
     * If FALSE, none of the strings will be displayed, regardless
     * of whether they are marked visible.
     * @return TRUE if the strings should be displayed
     */
    public boolean isTextVisible()
    {return _isTextVisible;}

    /**
     * Set the visibility of all strings together.  This does not
     * change any of the individual strings.  If FALSE, no strings
     * will be displayed regardless of how some are marked.
     * @param b  TRUE means display the strings
     */
    public void setTextVisible(boolean b)
    {_isTextVisible = b; updateTextVisibility();}

    /**
     * Update the string's displayability, according to
     * their recorded preference and whether they are
     * supposed to be displayed at all.
     */
    public void updateTextVisibility()
    {
        final int tmp = _textObjects.size();
        TextObject to;
        for(int i=0; i < tmp; i++) {
            to = getTO(i);
            // A string shows only when both flags are on; its own flag is kept while the global
            // flag is off, so it returns when text is turned back on.
            if(_isTextVisible && to.visibility)
                to.TextActor.SetVisibility(1);
            else
                to.TextActor.SetVisibility(0);
        }
    }

    /**
     * Add all the strings to the renderer.
     * @param  gpmgr  renderer
     */
    public void addAllActors(GeometryPanelManager gpmgr)
    {
        // Adds only the strings held now; strings added later need their actors added separately.
        final int nsize = _textObjects.size();
        for(int i=0; i < nsize; i++)
            gpmgr.addActor2D(getTO(i).TextActor);
    }

    /**
     * Add a text string with the default font.  The font is
     * times, size 18, black, no bold, no italics, and
     * at position (10,10).  All of these things may be changed
     * after the string has been added.  There is no way to remove
     * a string once it has been added.
     * @param text  string to be displayed
     */
    public void addText(String text)
    {
        // A new string is visible even when the global flag is off, until updateTextVisibility
        // runs.
        TextObject to = new TextObject(text);
        _textObjects.add(to);
    }

    /**
     * Add a text string with the specified font.
     * All of these things may be changed after the string has been added.
     * There is no way to remove a string once it has been added.
     * @param text     string to be displayed
     * @param fface    font face name
     * @param fsize    font size
     * @param doBold   make the font bold
     * @param doItal   make the font italic
     * @param color    font color
     * @param x_pix    x position of string in pixels
     * @param y_pix    y position of string in pixels
     */
    public void addText(String text, String fface, int fsize,
                        boolean doBold, boolean doItal,
                        Color color, int x_pix, int y_pix)
    {
        TextObject to = new TextObject(text,
                                       fface,
                                       fsize,
                                       doBold,
                                       doItal,
                                       color,
                                       x_pix,
                                       y_pix);
        _textObjects.add(to);
    }

    /**
     * Get a 2D actor for the given string.
     * @param i  index into string list
     */
    public vtkActor2D getActor2D(int i)
    {return getTO(i).TextActor;}

    /**
     * Get a 2D actor for the most recently added string.
     */
    public vtkActor2D getActor2D()
    {return getTO(getNumberOfTextStrings()-1).TextActor;}

    /**
     * Set the color of the given string.
     * @param i      string index
     * @param color  string color
     */
    public void setTextColor(int i, Color color)
    {getTO(i).setColor(color);}

    /**
     * Set whether the given string is bold.
     * @param i      string index
     * @param doBold make the font bold
     */
    public void setTextBold(int i, boolean doBold)
    {getTO(i).setBold(doBold);}

    /**
     * Set whether the given string is in italics.
     * @param i      string index
     * @param doItal make the font italic
     */
    public void setTextItalics(int i, boolean doItal)
    {getTO(i).setItalics(doItal);}

    /**
     * Set the font face of the given string.
     * Must be one of the available types.  See getAvailableFontFaces().
     * @param i      string index
     * @param fface  font face
     */
    public void setTextFontFace(int i, String fface)
    {getTO(i).setFontFace(fface);}

    /**
     * Set the font size of the given string.
     * @param i      string index
     * @param fsize  font size
     */
    public void setTextFontSize(int i, int fsize)
    {getTO(i).setFontSize(fsize);}

    /**
     * Set the absolute position of the given string in pixels.
     * @param i      string index
     * @param x      x position
     * @param y      y position
     */
    public void setTextPosition(int i, int x, int y)
    {getTO(i).setPosition(x,y);}

    /**
     * Set the string of the given text.
     * @param i      string index
     * @param text   string
     */
    public void setTextString(int i, String text)
    {getTO(i).setString(text);}
}
