/*
 * Turns a SAX1 event stream into calls on a BfcHandler for a fixed set of element names. Container
 * elements such as Grid2D or Spline2D get start_ and end_ calls at their tags. Elements holding a
 * text value, such as radius or knot, are reported once at their end tag through a handle_ method,
 * which receives the collected text and a copy of the element's attributes. characters() gathers
 * text into a shared buffer, and dispatch() flushes it on each following start or end tag, using a
 * stack of open elements to decide which element owns it. The parse overloads build a
 * non-validating, namespace-unaware parser with external entity loading turned off, and let one
 * instance drive the document.
 */
package com.zenrovel.grid2da.readers;

import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * The buffer and the stack are plain instance fields with no locking. Concurrent parses through
 * one instance would therefore mix their text and their open elements.
 */
public class BfcParser
implements DocumentHandler
{

/**
 * The handler receives every callback. The resolver may be null, in which case parse leaves the
 * parser's own entity resolution in place. The initial capacity only sizes the first allocation,
 * and the StringBuffer grows as text arrives.
 */
public BfcParser(BfcHandler handler, EntityResolver resolver)
{
    this.handler = handler;
    this.resolver = resolver;
    buffer = new StringBuffer(111);
    // Each entry is an Object[] of {element name, AttributeListImpl copy}, pushed at the start tag
    // and popped at the end tag. If a parse is aborted by an exception, leftover entries and
    // buffered text stay on this instance until the next document starts.
    context = new Stack();
}

/**
 * The locator is discarded, so no line or column information reaches the handler; positions are
 * available only inside a SAXParseException.
 */
public final void setDocumentLocator(Locator locator)
{
}

/**
 * Resetting both fields here lets one instance, such as the one behind the instance parse methods,
 * run several documents in turn.
 */
public final void startDocument()
    throws SAXException
{
    buffer.delete(0, buffer.length());
    context.clear();
}

/**
 * There is nothing to flush on a normal run, because the root end tag has already run
 * dispatch(false), which empties the buffer.
 */
public final void endDocument()
    throws SAXException
{
}

/**
 * The first two steps must stay in this order. dispatch(true) runs while the parent is still on
 * top of the stack, so any text before this tag is judged against the parent; only then is this
 * element pushed.
 */
public final void startElement(String name, AttributeList attrs)
    throws SAXException
{
    dispatch(true);
    // The copy is needed because a SAX1 attribute list is only valid during this call, and a
    // leaf's attributes are read again at its end tag. The start_ methods below get the original
    // list, not the copy.
    context.push(new Object[] {
        name, new AttributeListImpl(attrs)
    });
    // Only container names are matched here, and none of them is also a leaf name in dispatch. An
    // element therefore gets either start_ and end_ calls or a handle_ call, never both.
    if("keyPoints".equals(name))
    {
        handler.start_keyPoints(attrs);
        return;
    }
    if("acrStructuredGrid2D".equals(name))
    {
        handler.start_acrStructuredGrid2D(attrs);
        return;
    }
    if("iFaces".equals(name))
    {
        handler.start_iFaces(attrs);
        return;
    }
    if("mergecp".equals(name))
    {
        handler.start_mergecp(attrs);
        return;
    }
    if("Topology2D".equals(name))
    {
        handler.start_Topology2D(attrs);
        return;
    }
    if("mergemap".equals(name))
    {
        handler.start_mergemap(attrs);
        return;
    }
    if("Side2D".equals(name))
    {
        handler.start_Side2D(attrs);
        return;
    }
    if("jTopologyFaceToGridMapper".equals(name))
    {
        handler.start_jTopologyFaceToGridMapper(attrs);
        return;
    }
    if("Grid2DController".equals(name))
    {
        handler.start_Grid2DController(attrs);
        return;
    }
    if("cp".equals(name))
    {
        handler.start_cp(attrs);
        return;
    }
    if("shapes".equals(name))
    {
        handler.start_shapes(attrs);
        return;
    }
    if("flag".equals(name))
    {
        handler.start_flag(attrs);
        return;
    }
    if("objectdata".equals(name))
    {
        handler.start_objectdata(attrs);
        return;
    }
    if("lock".equals(name))
    {
        handler.start_lock(attrs);
        return;
    }
    if("dead".equals(name))
    {
        handler.start_dead(attrs);
        return;
    }
    if("y".equals(name))
    {
        handler.start_y(attrs);
        return;
    }
    if("x".equals(name))
    {
        handler.start_x(attrs);
        return;
    }
    if("jFaces".equals(name))
    {
        handler.start_jFaces(attrs);
        return;
    }
    if("CircularArc2D".equals(name))
    {
        handler.start_CircularArc2D(attrs);
        return;
    }
    if("EllipticArc2D".equals(name))
    {
        handler.start_EllipticArc2D(attrs);
        return;
    }
    if("Geometry2D".equals(name))
    {
        handler.start_Geometry2D(attrs);
        return;
    }
    if("Grid2D".equals(name))
    {
        handler.start_Grid2D(attrs);
        return;
    }
    if("Line2D".equals(name))
    {
        handler.start_Line2D(attrs);
        return;
    }
    if("iTopologyFaceToGridMapper".equals(name))
    {
        handler.start_iTopologyFaceToGridMapper(attrs);
        return;
    }
    if("Spline2D".equals(name))
    {
        handler.start_Spline2D(attrs);
        return;
    }
    else
    {
        // Unmatched names call nothing, but the push above has still happened, so the pop in
        // endElement stays balanced.
        return;
    }
}

public final void endElement(String name)
    throws SAXException
{
    // dispatch(false) must run before the pop. It peeks at the stack, so it sees the element being
    // closed and hands that element its own text. Popping first would attribute a leaf's text to
    // its parent instead.
    dispatch(false);
    // The popped entry is not compared with name; the underlying parser's well-formedness checking
    // keeps the two in step.
    context.pop();
    // This list mirrors the one in startElement name for name, so a new container must be added to
    // both.
    if("keyPoints".equals(name))
    {
        handler.end_keyPoints();
        return;
    }
    if("acrStructuredGrid2D".equals(name))
    {
        handler.end_acrStructuredGrid2D();
        return;
    }
    if("iFaces".equals(name))
    {
        handler.end_iFaces();
        return;
    }
    if("mergecp".equals(name))
    {
        handler.end_mergecp();
        return;
    }
    if("Topology2D".equals(name))
    {
        handler.end_Topology2D();
        return;
    }
    if("mergemap".equals(name))
    {
        handler.end_mergemap();
        return;
    }
    if("Side2D".equals(name))
    {
        handler.end_Side2D();
        return;
    }
    if("jTopologyFaceToGridMapper".equals(name))
    {
        handler.end_jTopologyFaceToGridMapper();
        return;
    }
    if("Grid2DController".equals(name))
    {
        handler.end_Grid2DController();
        return;
    }
    if("cp".equals(name))
    {
        handler.end_cp();
        return;
    }
    if("shapes".equals(name))
    {
        handler.end_shapes();
        return;
    }
    if("flag".equals(name))
    {
        handler.end_flag();
        return;
    }
    if("objectdata".equals(name))
    {
        handler.end_objectdata();
        return;
    }
    if("lock".equals(name))
    {
        handler.end_lock();
        return;
    }
    if("dead".equals(name))
    {
        handler.end_dead();
        return;
    }
    if("y".equals(name))
    {
        handler.end_y();
        return;
    }
    if("x".equals(name))
    {
        handler.end_x();
        return;
    }
    if("jFaces".equals(name))
    {
        handler.end_jFaces();
        return;
    }
    if("CircularArc2D".equals(name))
    {
        handler.end_CircularArc2D();
        return;
    }
    if("EllipticArc2D".equals(name))
    {
        handler.end_EllipticArc2D();
        return;
    }
    if("Geometry2D".equals(name))
    {
        handler.end_Geometry2D();
        return;
    }
    if("Grid2D".equals(name))
    {
        handler.end_Grid2D();
        return;
    }
    if("Line2D".equals(name))
    {
        handler.end_Line2D();
        return;
    }
    if("iTopologyFaceToGridMapper".equals(name))
    {
        handler.end_iTopologyFaceToGridMapper();
        return;
    }
    if("Spline2D".equals(name))
    {
        handler.end_Spline2D();
        return;
    }
    else
    {
        // Leaf and unknown names get no end_ call; leaf values have already been delivered by
        // dispatch above.
        return;
    }
}

public final void characters(char ac[], int start, int length)
    throws SAXException
{
    // The parser may call this several times for one run of text, for example around an entity
    // reference, so text is appended and only read when dispatch flushes it. For example,
    // <radius>1.5</radius> delivered as "1." and "5" leaves "1.5" in the buffer at the end tag.
    buffer.append(ac, start, length);
}

/**
 * Whitespace reported here never reaches the buffer. Whitespace reported through characters()
 * does, and is then subject to the leaf check in dispatch.
 */
public final void ignorableWhitespace(char ac[], int start, int length)
    throws SAXException
{
}

/**
 * Processing instructions are dropped without reaching the handler.
 */
public final void processingInstruction(String target, String data)
    throws SAXException
{
}

/**
 * Runs before every stack change, so the top entry is the element that owns the buffered text. A
 * leaf name throws on a start, and on an end passes its text and saved attributes to its handle_
 * method and then empties the buffer. Any other name only empties the buffer.
 */
private void dispatch(boolean starting)
    throws SAXException
{
    // A start with nothing buffered is the common case, for example the start of radius in
    // <Grid2D><radius>2</radius></Grid2D>. Returning here also avoids peeking the empty stack when
    // the root element opens.
    if(starting && buffer.length() == 0)
    {
        return;
    }
    // This is a peek, not a pop, because the entry is removed only by endElement after this
    // returns.
    Object pda[] = (Object[])context.peek();
    String name = (String)pda[0];
    // This is the AttributeListImpl copy made in startElement, so the leaf's attributes are still
    // readable at its end tag.
    AttributeList attrs = (AttributeList)pda[1];
    // Each leaf branch below has the same shape; only the element name and the handler method
    // change.
    if("tolerance".equals(name))
    {
        // A start event here means text was collected inside this leaf and then a child tag
        // followed, as in <radius>1<x/></radius> or whitespace before a child. The parse then
        // aborts with an unchecked IllegalStateException.
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            // An empty leaf yields null, not an empty string: <radius/> or <radius></radius> calls
            // handle_radius(null, attrs), so handlers must accept null.
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_tolerance(s, attrs);
            // Clearing after the call keeps this text out of the parent's next flush. If the
            // handler throws, the text stays in the buffer until startDocument resets it.
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("centerY".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_centerY(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("centerX".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_centerX(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("iverts".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_iverts(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("endAngleRadians".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_endAngleRadians(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("size".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_size(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("intdata".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_intdata(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("NumberOfKeyPoints".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_NumberOfKeyPoints(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("jlines".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_jlines(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("normalizeScaleY".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_normalizeScaleY(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("normalizeScaleX".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_normalizeScaleX(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("NumberOfShapes".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_NumberOfShapes(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("doubledata".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_doubledata(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("jverts".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_jverts(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("displaceOriginY".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_displaceOriginY(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("displaceOriginX".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_displaceOriginX(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("normalizeScaleFactorY".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_normalizeScaleFactorY(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("normalizeScaleFactorX".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_normalizeScaleFactorX(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("radius".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_radius(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("radiusMinor".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_radiusMinor(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("radiusMajor".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_radiusMajor(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("name".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_name(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("ilines".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_ilines(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("normalizeOriginY".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_normalizeOriginY(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("normalizeOriginX".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_normalizeOriginX(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("flip".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_flip(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("ShapeIndices".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_ShapeIndices(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("startAngleRadians".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_startAngleRadians(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("sweepAngleRadians".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_sweepAngleRadians(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("values".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_values(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("SplineOption".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_SplineOption(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("degree".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            // From here on the element names differ from the handler names: degree goes to
            // handle_Degree, NFit to handle_NumberOfFitPoints, and so on. Search by the string
            // literal when tracing an element.
            handler.handle_Degree(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("NFit".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_NumberOfFitPoints(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("fit".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_FitPoints(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("NControl".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_NumberOfControlPoints(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("control".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_ControlPoints(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("NKnot".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_NumberOfKnotPoints(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    }
    if("knot".equals(name))
    {
        if(starting)
        {
            throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
        } else
        {
            String s = buffer.length() == 0 ? ((String) (null)) : buffer.toString();
            handler.handle_KnotPoints(s, attrs);
            buffer.delete(0, buffer.length());
            return;
        }
    } else
    {
        // text of elements without a handler is discarded
        buffer.delete(0, buffer.length());
        // For example, indentation between <Grid2D> and a child tag lands here and is dropped,
        // since Grid2D is matched only in startElement.
        return;
    }
}

public void parse(InputSource in)
    throws SAXException, ParserConfigurationException, IOException
{
    // Uses this instance, so the resolver given to the constructor is installed; the static
    // overloads always build a new instance with no resolver.
    parse(in, this);
}

public void parse(URL url)
    throws SAXException, ParserConfigurationException, IOException
{
    // The URL is passed only as a system id string. The underlying parser opens it itself and
    // resolves relative references in the document against it.
    parse(new InputSource(url.toExternalForm()), this);
}

public static void parse(InputSource in, BfcHandler handler)
    throws SAXException, ParserConfigurationException, IOException
{
    // A fresh instance per call means no buffer or stack state is shared between parses made this
    // way.
    parse(in, new BfcParser(handler, null));
}

public static void parse(URL url, BfcHandler handler)
    throws SAXException, ParserConfigurationException, IOException
{
    parse(new InputSource(url.toExternalForm()), handler);
}

private static void parse(InputSource in, BfcParser p)
    throws SAXException, ParserConfigurationException, IOException
{
    // A new factory and parser are built on each call; nothing is cached between documents.
    SAXParserFactory f = SAXParserFactory.newInstance();
    // With validation off, a declared DTD is not used to check the element layout.
    f.setValidating(false);
    // The parser is namespace-unaware, so startElement receives names exactly as written, prefixes
    // included, and the string comparisons are made against them.
    f.setNamespaceAware(false);
    // a DOCTYPE is still accepted, but external entities and external DTDs are not loaded
    f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
    f.setFeature("http://xml.org/sax/features/external-general-entities", false);
    f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // This feature name is specific to Apache-based parsers; a parser that does not recognise it
    // makes this call throw.
    f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    SAXParser sp = f.newSAXParser();
    // getParser returns the SAX1 interface, which is what allows this DocumentHandler to be
    // attached; events therefore carry qualified names and an AttributeList.
    org.xml.sax.Parser parser = sp.getParser();
    parser.setDocumentHandler(p);
    // This is called on the instance, so a subclass override of getDefaultErrorHandler takes
    // effect.
    parser.setErrorHandler(p.getDefaultErrorHandler());
    // With no resolver set, the parser keeps its own default resolution, still limited by the
    // features above.
    if(p.resolver != null)
    {
        parser.setEntityResolver(p.resolver);
    }
    // Blocks until the document is fully read or an exception escapes; all handler callbacks run
    // on this thread before it returns.
    parser.parse(in);
}

/**
 * Receives every start_, end_ and handle_ call; it is assigned only in the constructor.
 */
private BfcHandler handler;
/**
 * Holds the text gathered since the last flush; dispatch and startDocument empty it.
 */
private StringBuffer buffer;
private Stack context;
/**
 * May be null; it is read only by the static parse when configuring the parser.
 */
private EntityResolver resolver;

protected ErrorHandler getDefaultErrorHandler()
{
    // The returned handler reads this instance's context stack, so it reflects the parse currently
    // running on this instance.
    return new ErrorHandler() {

        // Warnings are dropped and parsing continues.
        public void warning(SAXParseException e)
            throws SAXException
        {
        }

        // Recoverable errors are rethrown, so parsing stops at the first one.
        public void error(SAXParseException e)
            throws SAXException
        {
            // An empty stack means no element is open, so the error came before the root start tag
            // or after the root end tag. The message is printed in either case, and the exception
            // is still thrown.
            if(context.isEmpty())
            {
                System.err.println("Missing DOCTYPE.");
            }
            throw e;
        }

        public void fatalError(SAXParseException e)
            throws SAXException
        {
            // The exception is rethrown unchanged; its line and column are the only position
            // information, since the locator is not kept.
            throw e;
        }

    };
}

}
