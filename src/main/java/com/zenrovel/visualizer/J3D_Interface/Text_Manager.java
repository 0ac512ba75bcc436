package com.zenrovel.visualizer.J3D_Interface;

import java.awt.Color;
import java.util.BitSet;
import java.util.Vector;

import javax.media.j3d.Switch;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;

/**
* <pre>
* A Text_Manager will hold a collection of text string objects in the 3d view.
* A single shape is used for each text string object.
* </pre>
*/
public class Text_Manager extends TransformGroup {

   /**
    * toggle visibility of individual text strings,
    * as well as the top level switch that hides all.
    */
   private AcrGraphicsSwitch _main_text_switch;
   /**
    * Bit i shows or hides switch child i, which must be the i-th entry of _textObjects. Both
    * addText methods append to the vector and to the switch together to keep that pairing.
    */
   private BitSet _visibility;

   /**
    * a vector of all the text strings,
    */
   private Vector _textObjects;
   private Transform3D _transform;

   /*******************************
    *****  text tab related stuff
    */

   public static String AvailableFontFaces[] = new String[] {
      "times", "arial", "courier"
   };

   private int _width;

   private int _height;

   public Text_Manager(  int width, int height) {

           Transform3D transform0 = new Transform3D();
           // Text positions run from -100 to 100 (see setTextPosition), so this scale maps them to
           // -0.5 to 0.5.
           transform0.setScale(0.005);
           setTransform(transform0);
           _width = width;
           _height = height;

      // set up the graphics switch
      this.initMainTextSwitch();

      // vector of all text strings in the display
      _textObjects = new Vector();
    }

   private void initMainTextSwitch() {

      _visibility = new BitSet();
     _main_text_switch = new AcrGraphicsSwitch();
     // In mask mode an empty mask shows nothing, so new text stays hidden until setTextVisible
     // rebuilds the mask.
     _main_text_switch.setWhichChild( Switch.CHILD_MASK );
    addChild(_main_text_switch);
  }

   /**
    * Rebuilds the whole mask from each text object's own flag. Only setTextVisible calls this, so
    * flags are applied on its next call.
    */
   private void resetMainSwitch() {

         // based on the current visibility state of each text string,
         // build a list of that tells us which ones to show.
         for ( int i = 0 ; i < _textObjects.size() ; i++ ) {
            if( ((Text_String_Object)_textObjects.get(i)).getVisibility() )
               _visibility.set( i );
            else
               _visibility.clear( i );
         }

        _main_text_switch.setChildMask( _visibility );

  }

    public int getNumberOfTextStrings() {
      return _textObjects.size();
  }

    /**
     * An index outside 0 to size-1 throws from Vector.get. The same holds for every index-based
     * setter below.
     */
    public boolean isTextVisible( int index ) {
      return ((Text_String_Object)_textObjects.get(index)).getVisibility();
  }

    public void setTextVisible( int index, boolean state ) {
      ((Text_String_Object)_textObjects.get(index)).setVisible( state );
      resetMainSwitch();
  }


    /**
     * New text uses the "times" face at size 1 and starts hidden, because the object's visibility
     * flag starts false.
     */
    public void addText( String s ) {

      Text_String_Object text_string =
         new Text_String_Object(  s, "times", 0, 1 );
      AcrGraphicsBranchGroup array_bg = new AcrGraphicsBranchGroup();

      _textObjects.add( text_string );
      array_bg.addChild( (Text_String_Object) _textObjects.lastElement() );
        _main_text_switch.addChild( array_bg );
}

    /**
     * Text_Manager
     * font face, the font size, the text color,
     * bold, italic,
     * and the position in the display
     */
   public void addText( String s, String fontFace, int fontSize, boolean is_bold, boolean is_italic,
                                             Color colour, int x, int y ) {

      Text_String_Object text_string =
         new Text_String_Object(  s, fontFace, 0, fontSize );

      text_string.setTextColor( colour );
      text_string.setTextBold( is_bold );
      text_string.setTextItalics( is_italic );
      // Pixel coordinates are mapped against the width and height given at construction.
      text_string.setTextPosition( x, y, _width, _height );

      _textObjects.add( text_string );
      // As in the one-argument form, the text object goes onto the switch inside a branch group.
      // It is still one child per entry, so mask indices stay aligned.
      AcrGraphicsBranchGroup array_bg = new AcrGraphicsBranchGroup();
      array_bg.addChild( (Text_String_Object) _textObjects.lastElement() );
      _main_text_switch.addChild( array_bg );
   }

    public void setTextColor( int index, Color colour ) {
      (  (Text_String_Object)_textObjects.get(index)).setTextColor( colour );
  }

    public void setTextBold( int index, boolean state ) {
      (  (Text_String_Object)_textObjects.get(index)).setTextBold( state );
  }

    public void setTextItalics( int index, boolean state ) {
      (  (Text_String_Object)_textObjects.get(index)).setTextItalics( state );
  }

    public void setTextFontFace( int index, String fontface ) {
      (  (Text_String_Object)_textObjects.get(index)).setTextFontFace( fontface );
  }
    public void setTextFontSize( int index, int fontsize ) {
      (  (Text_String_Object)_textObjects.get(index)).setTextFontSize( fontsize );
  }

    public void setTextPosition( int index, int x, int y ) {

      (  (Text_String_Object)_textObjects.get(index)).setTextPosition( x, y, _width, _height );
  }

    public void setTextString( int index, String s ) {
      (  (Text_String_Object)_textObjects.get(index)).setTextString( s );
  }

    public static String[] getAvailableFontFaces() {
      return AvailableFontFaces;
  }

}
