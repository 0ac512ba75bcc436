/*
 * Wraps a VTK text mapper and the 2D actor that shows it, so one on-screen string can be
 * configured and its settings read back. The constructor joins mapper to actor, then routes every
 * setting through the same setters used afterward. Each setter records the value in a public field
 * and pushes it to the mapper or actor, keeping the fields and the VTK state in step.
 */
package com.zenrovel.visualizer.vtk_interface;

import java.awt.Color;

import vtk.vtkActor2D;
import vtk.vtkTextMapper;

class TextObject
{
    public String Text;
    public String FontFace;
    public int FontSize;
    public boolean Bold;
    public boolean Italics;
    public Color _Color;
    public int x_position_pixels;
    public int y_position_pixels;
    public boolean visibility;

    public vtkTextMapper TextMapper = new vtkTextMapper();
    public vtkActor2D TextActor = new vtkActor2D();
    public static String[] AvailableFontFaces = new String[]{"times", "arial", "courier"};

    public TextObject(String aText, String aFontFace,
                      int aFontSize, boolean doBold, boolean doItalics,
                      Color aColor, int x, int y)
    {
        // The setters below write to this mapper, so the actor displays their effect once it is
        // attached.
        TextActor.SetMapper(TextMapper);

        // bold, italics, face
        setBold(doBold);
        setItalics(doItalics);
        setFontFace(aFontFace);
        setFontSize(aFontSize);

        // position
        setPosition(x,y);

        // color
        setColor(aColor);

        // text string
        setString(aText);

        // visibility
        setVisibility(true);
    }

    /**
     * Defaults: times, size 18, not bold or italic, black, at pixel (10,10), visible.
     */
    public TextObject(String aText)
    {
        this(aText,"times",18,false,false,Color.black,10,10);
    }

    public void setVisibility(boolean isVis)
    {
        // The flag is stored apart from the actor, so code that hides the actor directly can later
        // restore the preferred visibility from it.
        if(isVis) {
            visibility = true;
            TextActor.SetVisibility(1);
        }
        else {
            visibility = false;
            TextActor.SetVisibility(0);
        }
    }

    public boolean getVisibility()
    {return visibility;}

    public void setColor(Color aColor)
    {
        _Color = aColor;

        // Each 0-255 channel is divided by 256 to get VTK's 0-1 range; for example, 128 gives 0.5.
        double r = (double)aColor.getRed() / 256.;
        double g = (double)aColor.getGreen() / 256.;
        double b = (double)aColor.getBlue() / 256.;
        double a = (double)aColor.getAlpha() / 256.;
        TextActor.GetProperty().SetColor(r,g,b);
        TextActor.GetProperty().SetOpacity(1);
    }

    public void setBold(boolean isBold)
    {
        Bold = isBold;
        if(isBold) TextMapper.SetBold(1);
        else TextMapper.SetBold(0);
    }

    public void setItalics(boolean isIt)
    {
        Italics = isIt;
        if(isIt) TextMapper.SetItalic(1);
        else TextMapper.SetItalic(0);
    }

    public void setFontFace(String aFontFace)
    {
        // Matching ignores case and checks only the prefix, so "Courier New" becomes courier; any
        // other name falls back to times, and FontFace always holds the canonical name.
        aFontFace = aFontFace.toLowerCase();
        if(aFontFace.startsWith("courier")) {
            FontFace = "courier";
            TextMapper.SetFontFamilyToCourier();
        }
        else if(aFontFace.startsWith("arial")) {
            FontFace = "arial";
            TextMapper.SetFontFamilyToArial();
        }
        else {
            FontFace = "times";
            TextMapper.SetFontFamilyToTimes();
        }
    }

    public void setFontSize(int aFontSize)
    {
        FontSize = aFontSize;
        TextMapper.SetFontSize(aFontSize);
    }

    public void setPosition(int x, int y)
    {
        x_position_pixels = x;
        y_position_pixels = y;
        TextActor.SetPosition(x,y);
    }

    public void setString(String aString)
    {
        Text = aString;
        TextMapper.SetInput(aString);
    }

    /**
     * Returns the shared static array itself rather than a copy.
     */
    public static String[] getAvailableFontFaces()
    {
        return AvailableFontFaces;
    }
}
