package com.zenrovel.acrShell;

/**
 * The variable lists that the dialog combo boxes read, filled from the ShellBean's lists.
 */
public class acrGuiVarCollection
{
    public static String[] dependentVar = new String[0];
    public static String[] independentVar = {"X", "Y", "Z", "TIME"};
    public static String[] chemicalSpecies = new String[0];
    public static String[] flowInjectionFixedVariables = new String[0];
    public static String[] directionVar3 = {"X", "Y", "Z"};

    private static final String[] COORDINATES = {"X", "Y", "Z", "TIME"};

    /**
     * Refills the lists from the bean; called whenever its variables change.
     */
    public static void init(ShellBean bean)
    {
        dependentVar = trim(bean.getDependentVariable());
        chemicalSpecies = trim(bean.getSpeciesNames());
        flowInjectionFixedVariables = trim(bean.getDiffList());
        independentVar = new String[COORDINATES.length + dependentVar.length];
        System.arraycopy(COORDINATES, 0, independentVar, 0, COORDINATES.length);
        System.arraycopy(dependentVar, 0, independentVar, COORDINATES.length, dependentVar.length);
    }

    /**
     * The names without the blanks that pad them to their column width.
     */
    private static String[] trim(String[] names)
    {
        String[] trimmed = new String[names.length];
        for (int i = 0; i < names.length; i++)
            trimmed[i] = names[i].trim();
        return trimmed;
    }

    /**
     * The names of the external boundaries of a structured grid.
     */
    public static String[] getBoundaryVar()
    {
        if (Main.is3D())
            return new String[] {"X-", "X+", "Y-", "Y+", "Z-", "Z+"};
        return new String[] {"X-", "X+", "Y-", "Y+"};
    }

    public static String[] getDependentVarList()
    {
        return dependentVar;
    }
}
