/*
 * Provides an implementation of every BfcHandler callback in which each body is empty: there are
 * no fields, nothing is recorded and nothing is thrown. An instance can be passed wherever a
 * BfcHandler is needed and the content should be ignored. A subclass can override only the
 * callbacks it cares about and inherit no-ops for the rest. Because nothing is shared between
 * calls, call order has no effect here; a subclass that gathers data across start_, handle_ and
 * end_ calls must add its own fields.
 */
package com.zenrovel.grid2da.readers;

import org.xml.sax.AttributeList;

/**
 * The class is not abstract, so it can be instantiated directly, and that only compiles because
 * every interface method has a body here; adding a method to BfcHandler therefore also requires
 * adding one here.
 */
public class BfcHandlerImpl implements BfcHandler{

	@Override
	public void start_keyPoints(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_keyPoints() throws org.xml.sax.SAXException {
	}

	/**
	 * The chars and a_list arguments are never read, so any input, including an empty String or
	 * null, has no effect and raises no exception.
	 */
	@Override
	public void handle_tolerance(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void start_acrStructuredGrid2D(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_acrStructuredGrid2D() throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_centerY(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_centerX(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_iverts(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_endAngleRadians(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_size(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_intdata(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void start_iFaces(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_iFaces() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_mergecp(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_mergecp() throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_NumberOfKeyPoints(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_jlines(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_normalizeScaleY(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_normalizeScaleX(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	/**
	 * None of these bodies throws, but keeping the throws clause is what lets a subclass override
	 * throw SAXException; Java forbids an override from declaring a checked exception its
	 * overridden method does not, so removing the clause here would forbid that.
	 */
	@Override
	public void start_Topology2D(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_Topology2D() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_mergemap(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_mergemap() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_Side2D(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_Side2D() throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_NumberOfShapes(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void start_jTopologyFaceToGridMapper(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_jTopologyFaceToGridMapper() throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_doubledata(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void start_Grid2DController(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_Grid2DController() throws org.xml.sax.SAXException {
	}

	/**
	 * Because end_cp receives no arguments, a subclass that needs values from the AttributeList
	 * given to start_cp at end time must copy them into its own fields during start_cp.
	 */
	@Override
	public void start_cp(AttributeList a_list) throws org.xml.sax.SAXException {
	}

	@Override
	public void end_cp() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_shapes(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_shapes() throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_jverts(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void start_flag(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_flag() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_objectdata(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_objectdata() throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_displaceOriginY(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_displaceOriginX(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void start_lock(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_lock() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_dead(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_dead() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_y(AttributeList a_list) throws org.xml.sax.SAXException {
	}

	@Override
	public void end_y() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_x(AttributeList a_list) throws org.xml.sax.SAXException {
	}

	@Override
	public void end_x() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_jFaces(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_jFaces() throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_normalizeScaleFactorY(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_normalizeScaleFactorX(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void start_CircularArc2D(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_CircularArc2D() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_EllipticArc2D(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_EllipticArc2D() throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_radius(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_radiusMinor(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_radiusMajor(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_name(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_ilines(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_normalizeOriginY(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_normalizeOriginX(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void start_Geometry2D(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_Geometry2D() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_Grid2D(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_Grid2D() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_Line2D(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_Line2D() throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_flip(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_ShapeIndices(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_startAngleRadians(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_values(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void start_iTopologyFaceToGridMapper(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_iTopologyFaceToGridMapper() throws org.xml.sax.SAXException {
	}

	/**
	 * Methods here are not in the interface's order; handle_sweepAngleRadians and the Spline2D
	 * methods, for instance, sit elsewhere. Java matches overrides by signature, so source order
	 * carries no meaning.
	 */
	@Override
	public void handle_sweepAngleRadians(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void end_Spline2D() throws org.xml.sax.SAXException {
	}

	@Override
	public void start_Spline2D(AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_ControlPoints(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_FitPoints(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_KnotPoints(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	/**
	 * Count and data callbacks such as handle_NumberOfControlPoints and handle_ControlPoints are
	 * each ignored on their own, so nothing here compares a count with the amount of data
	 * delivered; a subclass that needs them to agree must check it itself.
	 */
	@Override
	public void handle_NumberOfControlPoints(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_Degree(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_NumberOfKnotPoints(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	@Override
	public void handle_SplineOption(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

	/**
	 * Like every method above, this ignores its input, so a subclass that overrides only some
	 * spline callbacks still gets a working handler for the rest.
	 */
	@Override
	public void handle_NumberOfFitPoints(String chars, AttributeList a_list)
			throws org.xml.sax.SAXException {
	}

}
