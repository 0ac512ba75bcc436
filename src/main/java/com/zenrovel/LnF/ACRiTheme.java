/*
 * Supplies a Metal theme whose fonts and colors come from its own fields, which the constructor
 * seeds from DefaultMetalTheme values and which setters can then replace with a sandstone or
 * high-contrast palette or with other fonts. The overridden getters just return those fields, so
 * whatever the fields hold when Metal reads the theme is what it uses. Static helpers work on the
 * global UIManager instead: one puts a fixed small font on a set of component keys, one rescales
 * every font resource to a point size, and one removes those overrides again, which each font
 * setter calls so the theme's fonts are not hidden.
 */
package com.zenrovel.LnF;

import com.zenrovel.acrShell.Main;

import java.awt.Font;
import java.util.Enumeration;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 *
 * <p>Title: ACRi Theme Class</p>
 *
 * <p>Description: Controls the theme of the application</p>
 */

public class ACRiTheme
  extends DefaultMetalTheme
  {
  ////////DATA////////
  private FontUIResource _menuFont;
  /**
   * One font backs the control, system, window title and sub text getters, so setGeneralFont
   * changes all four at once.
   */
  private FontUIResource _generalFont;
  private FontUIResource _userFont;

  /**
   * Start as copies of the DefaultMetalTheme colors; the palette setters overwrite some of them.
   */
  private ColorUIResource _primary1;
  private ColorUIResource _primary2;
  private ColorUIResource _primary3;
  private ColorUIResource _primaryHighlight;
  private ColorUIResource _secondary1;
  private ColorUIResource _secondary2;
  private ColorUIResource _secondary3;
  private ColorUIResource _controlHighlight;
  private ColorUIResource _black;
  private ColorUIResource _white;


  ////////CONSTRUCTORS////////
  public ACRiTheme()
    {
    // Fonts come before colors, and both read through super so they get the parent's values rather
    // than these overrides, which would return the still-null fields.
    this.setDefaultFonts();
    this.setDefaultColorTheme();
    }

  public void setDefaultFonts()
    {
    _generalFont = super.getSystemTextFont();
    // The menu font keeps the parent's family and size but is forced to plain style.
    _menuFont = new FontUIResource(super.getMenuTextFont().deriveFont(Font.PLAIN));
    _userFont = super.getUserTextFont();
    }

  public void setDefaultColorTheme()
    {
    _primary1 = super.getPrimary1();
    _primary2 = super.getPrimary2();
    _primary3 = super.getPrimary3();
    _primaryHighlight = super.getPrimaryControlHighlight();
    _secondary1 = super.getSecondary1();
    _secondary2 = super.getSecondary2();
    _secondary3 = super.getSecondary3();
    _controlHighlight = super.getControlHighlight();
    }

  /**
   * Changes the theme color scheme.
   */
  public void setSandStoneTheme()
    {
    // Only primary 1 to 3 and secondary 1 to 3 change; both highlight colors keep whatever they
    // held before, default or contrast.
    _primary1 = new ColorUIResource( 87, 87, 47);
    _primary2 = new ColorUIResource(159, 151, 111);
    _primary3 = new ColorUIResource(199, 183, 143);
    _secondary1 = new ColorUIResource(111, 111, 111);
    _secondary2 = new ColorUIResource(159, 159, 159);
    _secondary3 = new ColorUIResource(231, 215, 183);
    }

  public void setContrastTheme()
    {
    // Secondary1 is not set here, so it keeps its previous value, while both highlights become the
    // same mid gray.
    _primary1 = new ColorUIResource(0,0,0);
    _primary2 = new ColorUIResource(204,204,204);
    _primary3 = new ColorUIResource(255,255,255);
    _primaryHighlight = new ColorUIResource(102,102,102);
    _secondary2 = new ColorUIResource(204,204,204);
    _secondary3 = new ColorUIResource(255,255,255);
    _controlHighlight = new ColorUIResource(102,102,102);
    }



  public String getName()
    {
    return "Low Vision";
    }

  public void setMenuTextFont(Font f)
    {
    // Clearing after the field update drops global font overrides from UIManager, which would
    // otherwise outrank this theme's fonts.
    _menuFont = new FontUIResource(f);
    clearDefaultFontSize();
    }

  public void setGeneralFont(Font f)
    {
    _generalFont = new FontUIResource(f);
    clearDefaultFontSize();
    }

  public void setUserTextFont(Font f)
    {
    _userFont = new FontUIResource(f);
    clearDefaultFontSize();
    }

  public FontUIResource getControlTextFont()
    {
    return _generalFont;
    }

  public FontUIResource getSystemTextFont()
    {
    return _generalFont;
    }

  public FontUIResource getUserTextFont()
    {
    return _userFont;
    }

  public FontUIResource getMenuTextFont()
    {
    return _menuFont;
    }

  public FontUIResource getWindowTitleFont()
    {
    return _generalFont;
    }

  public FontUIResource getSubTextFont()
    {
    return _generalFont;
    }

  protected ColorUIResource getPrimary1()
    {
    return _primary1;
    }

  protected ColorUIResource getPrimary2()
    {
    return _primary2;
    }

  protected ColorUIResource getPrimary3()
    {
    return _primary3;
    }

  public ColorUIResource getPrimaryControlHighlight()
    {
    return _primaryHighlight;
    }

  protected ColorUIResource getSecondary1()
    {
    return _secondary1;
    }

  protected ColorUIResource getSecondary2()
    {
    return _secondary2;
    }

  protected ColorUIResource getSecondary3()
    {
    return _secondary3;
    }

  public ColorUIResource getControlHighlight()
    {
    return _controlHighlight;
    }


    public static void setDefaultFont() {
        if (Main.isLinux()) {
            // No fonts are changed on any platform.
        }
    }

    public static void setDefaultFontsForUI() {
      // One shared 11 point plain Dialog font goes on fifteen keys; UIManager.put ranks it above
      // the look and feel defaults, and being a FontUIResource, clearDefaultFontSize will remove
      // it again.
      FontUIResource s = new FontUIResource(new Font("Dialog", Font.PLAIN, 11));

        UIManager.put("MenuBar.font", s);
        UIManager.put("Menu.font", s);
        UIManager.put("MenuItem.font", s);
        UIManager.put("RadioButtonMenuItem.font", s);
        UIManager.put("CheckBoxMenuItem.font", s);
        UIManager.put("PopupMenu.font", s);
        UIManager.put("TextPane.font", s);
        UIManager.put("TextArea.font", s);
        UIManager.put("TextField.font", s);
        UIManager.put("EditorPane.font", s);

        UIManager.put("Panel.font", s);
        UIManager.put("Label.font", s);
        UIManager.put("Button.font", s);
        UIManager.put("CheckBox.font", s);
        UIManager.put("RadioButton.font", s);
   }


  /**
   * Changes the GUI font sizes in all <CODE>FontUIResources</CODE>.
   * @param ptSize Font point size to load into all <CODE>FontUIResources</CODE>.
   */
  public static void setDefaultFontSize(int ptSize)
    {
    UIDefaults uidefault = UIManager.getDefaults();
    // The float matters: deriveFont(int) sets the style while deriveFont(float) sets the size, so
    // 14 becomes 14.0f and family and style are kept.
    float fontSize = (float)ptSize;

    for(Enumeration e = uidefault.keys(); e.hasMoreElements();)
      {
      Object key = e.nextElement();

      if(key == null)
        {
        continue;
        }

      Object value = uidefault.get(key);

      // Only FontUIResource values are resized; plain Font values are left alone.
      if(value == null || !(value instanceof FontUIResource))
        {
        continue;
        }

      FontUIResource original = (FontUIResource) value;
      // Rewrapping as FontUIResource keeps the entry visible to clearDefaultFontSize, and deriving
      // from the current value means calling twice with 12 still gives 12 pt.
      UIManager.put(key, new FontUIResource(original.deriveFont(fontSize)));
      }
    }

  /**
   * Drops the fonts setDefaultFontSize put into the UIManager, which outrank every look and feel,
   * so a font chosen for the theme shows once the theme is installed.
   */
  public static void clearDefaultFontSize()
    {
    for(Enumeration e = UIManager.getDefaults().keys(); e.hasMoreElements();)
      {
      Object key = e.nextElement();
      // UIManager.get sees overrides first, so any key whose current value is a font resource
      // loses its override, including those from setDefaultFontsForUI; putting null removes the
      // entry.
      if(UIManager.get(key) instanceof FontUIResource)
        {
        UIManager.put(key, null);
        }
      }
    }

  /**
   * Changes the GUI font sizes in all <CODE>FontUIResources</CODE>.
   * @param ptSize Font point size to load into all <CODE>FontUIResources</CODE>.
   */
  public static void setDefaultFontSize(String ptSize)
    {
    try
      {
      // A non-numeric string such as "12pt" throws NumberFormatException, which is caught and
      // printed, and no fonts change.
      setDefaultFontSize(Integer.parseInt(ptSize));
      }
    catch(Throwable x)
      {
      System.err.println("Error setting font size: " + x.getMessage());
      }
    }
  }
