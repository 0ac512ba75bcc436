/*
 * Wraps one Java 3D text string in a transform group so it can be placed, styled and recoloured
 * after creation. The four-argument constructor builds a Text3D from a Font3D, puts it in a
 * Shape3D whose appearance has writable coloring attributes, and adds that shape as the group's
 * child. The font setters store face, size, bold and italic, then rebuild the Font3D from all
 * four, so one change keeps the others. Position is a translation on this group's own transform,
 * while the visibility flag is only stored and read back by Text_Manager when it builds its switch
 * mask.
 */
package com.zenrovel.visualizer.J3D_Interface;

import java.awt.Color;
import java.awt.Font;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * <pre>
 * Text string objects are contained by text manager objects.
 * </pre>
 */

class Text_String_Object extends TransformGroup {

  private boolean _visibility;

    private Text3D     _text;
    private Appearance _app;
    private ColoringAttributes _ca;

  /**
   * keep the font attributes so we can
   * rebuild fonts as needed, see resetfonts()
   */
  private String _font_name;
  private boolean _font_style_isBOLD;
  private boolean _font_style_isITALIC;
  private int _font_size;

  private Shape3D _sh;
  private Font3D f3d;
   private Transform3D _transform0;

   /**
   * set the default properties.
 */
public Text_String_Object() {

    // Only the four-argument constructor builds _text and _sh, and the colour, font and string
    // setters depend on them.
    this.init();
}

  /**
   * simplest public constructor, the font size will be assigned at creation.
   */
  public Text_String_Object( String name, String font_name, int sig, int text_size  ) {

    // init must run first so that _app exists before the shape receives it below.
    this.init();

    // These fields are kept so resetFonts can rebuild the font from the full set of attributes.
    _font_name = font_name;
    _font_style_isBOLD = false;
    _font_style_isITALIC = false;
    _font_size = text_size;

    // need to create the text branch, initially :
    // given font name, given size, no bolding, no italicizing
    f3d = new Font3D( new Font(
       _font_name, Font.PLAIN, _font_size ), new FontExtrusion() );
    _text = new Text3D( f3d, name, new Point3f( 0f,0f,0f ) );

        _text.setCapability(0);
        _text.setCapability(1);
        _text.setCapability(2);
        _text.setCapability(3);
        _text.setCapability(4);
        _text.setCapability(5);

    _sh = new Shape3D();
        _sh.setCapability( 12 );
        _sh.setCapability( 13 );
        _sh.setCapability( 14 );
        _sh.setCapability( 15 );
        _sh.setGeometry ( _text );

    // This is the appearance made in init, so setTextColor reaches _ca through the shape.
    _sh.setAppearance( _app );
    this.addChild( _sh );

  }

    private void init() {
        // Both capabilities are set before the group joins a live scene, which lets
        // setTextPosition replace the transform afterwards.
        this.setCapability(ALLOW_TRANSFORM_READ);
        this.setCapability(ALLOW_TRANSFORM_WRITE);

                _transform0 = new Transform3D();
        this.setTransform(_transform0);

        // New strings start hidden, and Text_Manager's mask shows one only after setVisible(true)
        // and a mask rebuild.
        _visibility  = false;
        _app = this.setAppearance();
    }

  public void setVisible( boolean state ) {
    _visibility = state;

  }

  public boolean getVisibility() {
    return _visibility;
  }

  /**
   * The colour write works on a live scene because _ca was given ALLOW_COLOR_WRITE.
   */
  public void setTextColor( Color colour ) {
    (_sh.getAppearance().getColoringAttributes()).setColor( new Color3f( colour ) );
  }

  public void setTextBold( boolean state ) {
    _font_style_isBOLD = state;
    this.resetFonts();
  }

  /**
   * used internally to rebuild fonts after changing
   * styles( bold, italic ),
   * or changing the font face or font size.
   */
  private void resetFonts() {

        // The two flags map to AWT styles, so bold true with italic false gives Font.BOLD.
        if( _font_style_isBOLD && _font_style_isITALIC)
          f3d = new Font3D( new Font(
             _font_name, Font.BOLD | Font.ITALIC, _font_size ), new FontExtrusion() );
        else if( _font_style_isBOLD )
          f3d = new Font3D( new Font(
              _font_name, Font.BOLD, _font_size ), new FontExtrusion() );
        else if( _font_style_isITALIC )
          f3d = new Font3D( new Font(
              _font_name, Font.ITALIC, _font_size ), new FontExtrusion() );
        else
             // no styles
          f3d = new Font3D( new Font(
              _font_name, Font.PLAIN, _font_size ), new FontExtrusion() );
        // The existing Text3D gets the new font, so its string and position are kept.
        _text.setFont3D( f3d );
  }

  public void setTextItalics( boolean state ) {
    _font_style_isITALIC = state;
    this.resetFonts();
  }
  public void setTextFontFace( String font_name ) {
    _font_name = font_name;
    this.resetFonts();
  }
  public void setTextFontSize( int font_size ) {
    _font_size = font_size;
    this.resetFonts();
  }

  /**
   * the size of all strings is the same, so use the same Z for all.
   */
  public void setTextPosition( int x, int y, int width, int height ) {
    // Pixel coordinates map to the range -100 to 100 around the centre, so x=200 with width 800
    // gives 2*200/800-1 = -0.5, which becomes -50.
    _transform0.setTranslation( new Vector3f(
        100*((float)( 2*x ) / width - 1f), 100*( ( float )(2*y) / height - 1f ) , 0f ) );
    // The same Transform3D is reused, so only its translation changes between calls.
    this.setTransform( _transform0 );

  }

  public void setTextString( String s ) {
    _text.setString( s );
  }
    /**
     * build the appearance used by the text shape.
     */
    private Appearance setAppearance() {

                Appearance app = new javax.media.j3d.Appearance();
                app.setCapability(8);
                app.setCapability(9);
                app.setCapability(16);
                app.setCapability(17);
                app.setCapability(18);
                app.setCapability(19);
                app.setCapability(14);
                app.setCapability(15);
                app.setCapability(10);
                app.setCapability(11);

            try {
                  // _ca stays the object held by the appearance, so later colour changes act on
                  // what is drawn.
                  _ca= new ColoringAttributes();
                  _ca.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
                  _ca.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);

                  _ca.setShadeModel(ColoringAttributes.SHADE_GOURAUD);
                  app.setColoringAttributes(_ca);

                  }
                  catch ( Exception e )
                  {
                        e.printStackTrace();
                  }

        return app;

  }

}
