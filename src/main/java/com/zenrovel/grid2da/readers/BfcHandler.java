/*
 * Declares one callback per named element, in three shapes: start_ methods receive only an
 * AttributeList, end_ methods receive nothing, and handle_ methods receive a String of character
 * data plus an AttributeList. Every start_ method has an end_ method with the same suffix, for
 * example start_Grid2D and end_Grid2D, and no suffix is used by both a pair and a handle_ method.
 * The interface holds no state, so anything that must carry from one call to the next, such as
 * which paired element is open, has to live in the implementing class. Every method declares
 * org.xml.sax.SAXException, so an implementation can stop processing by throwing it.
 */
package com.zenrovel.grid2da.readers;

import org.xml.sax.AttributeList;

/**
 * Any concrete implementer must supply every method below, so adding a declaration here breaks
 * each implementing class, BfcHandlerImpl included, until it gains a matching method.
 * AttributeList is the SAX 1 attribute interface, which SAX 2 deprecated in favour of Attributes,
 * so callers must pass that older type.
 */
public interface BfcHandler 
{
	/**
	 * The end_ half of each pair takes no arguments, so anything an implementation needs when
	 * end_keyPoints arrives must already have been saved in its own fields during start_keyPoints
	 * or the calls in between.
	 */
	public void start_keyPoints( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_keyPoints() throws org.xml.sax.SAXException;
	/**
	 * Each handle_ method gets its text as an unparsed String; converting it to a number or other
	 * type, and deciding what to do with blank or malformed text, falls entirely to the
	 * implementation, with SAXException as the declared way to reject it.
	 */
	public void handle_tolerance( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void start_acrStructuredGrid2D( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_acrStructuredGrid2D() throws org.xml.sax.SAXException;
	public void handle_centerY( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_centerX( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_iverts( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_endAngleRadians( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_sweepAngleRadians( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_size( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_intdata( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void start_iFaces( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_iFaces() throws org.xml.sax.SAXException;
	public void start_mergecp( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_mergecp() throws org.xml.sax.SAXException;
	public void handle_NumberOfKeyPoints( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_jlines( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_normalizeScaleY( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_normalizeScaleX( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	/**
	 * The start_ and end_ methods have no String parameter, so they cannot receive character data;
	 * an implementation sees text only through handle_ calls.
	 */
	public void start_Topology2D( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_Topology2D() throws org.xml.sax.SAXException;
	public void start_mergemap( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_mergemap() throws org.xml.sax.SAXException;
	public void start_Side2D( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_Side2D() throws org.xml.sax.SAXException;
	public void handle_NumberOfShapes( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void start_jTopologyFaceToGridMapper( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_jTopologyFaceToGridMapper() throws org.xml.sax.SAXException;
	public void handle_doubledata( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void start_Grid2DController( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_Grid2DController() throws org.xml.sax.SAXException;
	public void start_cp( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_cp() throws org.xml.sax.SAXException;
	public void start_shapes( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_shapes() throws org.xml.sax.SAXException;
	public void handle_jverts( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void start_flag( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_flag() throws org.xml.sax.SAXException;
	public void start_objectdata( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_objectdata() throws org.xml.sax.SAXException;
	public void handle_displaceOriginY( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_displaceOriginX( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void start_lock( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_lock() throws org.xml.sax.SAXException;
	public void start_dead( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_dead() throws org.xml.sax.SAXException;
	public void start_y( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_y() throws org.xml.sax.SAXException;
	public void start_x( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_x() throws org.xml.sax.SAXException;
	public void start_jFaces( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_jFaces() throws org.xml.sax.SAXException;
	public void handle_normalizeScaleFactorY( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_normalizeScaleFactorX( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	/**
	 * Each of these element kinds has its own start_/end_ pair, so adding another kind means
	 * adding a new pair here and a body for it in every implementation.
	 */
	public void start_CircularArc2D( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_CircularArc2D() throws org.xml.sax.SAXException;
	public void start_EllipticArc2D( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_EllipticArc2D() throws org.xml.sax.SAXException;
	public void handle_radius( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_radiusMinor( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_radiusMajor( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_name( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_ilines( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_normalizeOriginY( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_normalizeOriginX( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void start_Geometry2D( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_Geometry2D() throws org.xml.sax.SAXException;
	public void start_Grid2D( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_Grid2D() throws org.xml.sax.SAXException;
	public void start_Line2D( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_Line2D() throws org.xml.sax.SAXException;
	public void handle_flip( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_ShapeIndices( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_startAngleRadians( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_values( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void start_iTopologyFaceToGridMapper( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_iTopologyFaceToGridMapper() throws org.xml.sax.SAXException;
	public void start_Spline2D( AttributeList a_list) throws org.xml.sax.SAXException;
	public void end_Spline2D() throws org.xml.sax.SAXException;
	/**
	 * The spline-related handle_ methods below come in name pairs such as handle_NumberOfFitPoints
	 * with handle_FitPoints; nothing in this interface ties a count to its data, so any check that
	 * they agree belongs in the implementation.
	 */
	public void handle_SplineOption( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_Degree( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_NumberOfFitPoints( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_NumberOfControlPoints( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_NumberOfKnotPoints( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_FitPoints( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_ControlPoints( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
	public void handle_KnotPoints( String chars, AttributeList a_list) throws org.xml.sax.SAXException;
}
