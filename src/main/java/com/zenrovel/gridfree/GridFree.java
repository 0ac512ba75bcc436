/*
 * Shows a constrained Delaunay triangulation in a Swing window and exposes it to a BeanShell
 * console for scripting. The constructor builds the generated widgets, puts the plot canvas in the
 * centre, creates a console shared by the interpreter and its separate window, and starts the
 * interpreter on a daemon thread. It then binds this window, the triangulation object and its
 * plotter into the interpreter, and connects that plotter to the canvas, the status field, the
 * output object and the polygons. Each View menu check box copies its state into one public
 * display flag on the plotter and repaints, while closing the window releases the triangulation
 * and plot data and stops the console.
 */
package com.zenrovel.gridfree;

import bsh.Interpreter;
import bsh.util.JConsole;

import com.zenrovel.dataset.DinuPolygon;
import com.zenrovel.plot2d.PlotCanvas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This is the main class in the GridFree delaunay meshing package. All other classes in this package are supporting classes that pertain to this class.
 *
 */
public class GridFree extends JFrame
{

    /**
     * the two-dimensional GridFree drawing canvas.
     *
     */
    private PlotCanvas _plotCanvas;

    /**
     * the ConstrainedDelaunay2D object that is responsible for performing the delaunay triangulation.
     *
     */
    private ConstrainedDelaunay2D _d;

    /**
     * the object that plots the delaunay triangulation in the plotting canvas.
     *
     */
    private PlotConstrainedDelaunay2D _plot;

    /**
     * the Java BeanShell script console
     *
     */
    private JConsole _jConsole;

    /**
     * the Java BeanShell interpreter
     *
     */
    private Interpreter _interpreter;

    /**
     * the execution thread that the BeanShell interpreter is running in.
     *
     */
    private Thread _interpreterThread;
    /**
     * Separate window holding the shared console and interpreter; it starts hidden, is shown or
     * hidden by the Console menu item, and is disposed explicitly when this window closes.
     */
    private InterpreterFrame _interpreterFrame;

    /**
     * whether actions performed in this application are being recorded.
     *
     */
    private boolean _isRecordingMacro;

    /**
     * receives the actions recorded by the macro recorder.
     *
     */
    private PrintWriter _macroRecorderWriter;

    /**
     * listener for the events recorded while recording a macro.
     *
     */
    private AWTEventListener _awtEventListener;
    /**
     * The widgets below are created and laid out by initComponents; each View check box drives
     * exactly one display flag on the plotter.
     */
    private JButton jButtonResetView;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewInterpreter;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewOriginalSegments;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewPolygonNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewPolygons;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewSegmentNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewSegments;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewTriangleNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewTriangles;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewVertexNumbers;
    private JPanel jPanel1;
    private JMenuBar menuBar;

    /**
     * displays information about the object that the mouse cursor is currently positioned over.
     *
     */
    private JTextField statusTextField;
    private JMenu viewMenu;

    /**
     * Creates new form GridFree
     *
     * @param d the delaunay2D object that is responsible for performing the delaunay triangulation
     * @param polys the polygons that were used in this computation. These objects are plotted by the GridFree plotting canvas.
     * @param nPolys the number of polygons in polys that must be plotted.
     * @param out OutputDelaunay2D object that is handed to the plotter.
     */
    public GridFree(ConstrainedDelaunay2D d, DinuPolygon[] polys, int nPolys, OutputDelaunay2D out)
    {
        // Must run first: it creates statusTextField and the Console check item used later in this
        // constructor, and puts the status panel at SOUTH so the canvas can take CENTER.
        initComponents();
        _plotCanvas = new PlotCanvas();
        this.getContentPane().add(_plotCanvas, BorderLayout.CENTER);

        // One console instance serves as the interpreter's input and output and is also handed to
        // the interpreter frame, so both show the same session.
        _jConsole = new JConsole();

        //create the java beanshell object
        _interpreter = new Interpreter(_jConsole);


        //initialize the beanshell port frame.

        _interpreterFrame = new InterpreterFrame(_jConsole, _interpreter, this, "GridFree Console");

        // pack lays out the components, but the explicit setSize below replaces the packed size.
        pack();


        // Sizes the frame to half the screen in each direction and centres it; on a 1920x1080
        // screen that gives 960x540 placed at (480, 270).
        Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = new Dimension(sSize.width / 2, sSize.height / 2);
        this.setSize(frameSize);
        Dimension mySize = getSize();
        setLocation((sSize.width - mySize.width) / 2, (sSize.height - mySize.height) / 2);

        // The interpreter runs as a Runnable on its own thread reading console input; as a daemon
        // this thread does not keep the JVM alive by itself.
        _interpreterThread = new Thread(_interpreter);
        _interpreterThread.setDaemon(true);
        _interpreterThread.start();

        //let the beanshell console start up hidden.

        _interpreterFrame.setVisible(false);
        // Keeps the menu check mark in step with the console window, which starts hidden.
        jCheckBoxMenuItemViewInterpreter.setSelected(false);

        _isRecordingMacro = false;
        _macroRecorderWriter = null;
        _awtEventListener = null;

        // Interpreter.set declares a checked exception, so the whole wiring sits in one try; if
        // any step throws, the remaining steps are skipped, the stack trace is printed and the
        // constructor still returns.
        try
        {
            // Scripts typed in the console reach this window as "main", the triangulation as
            // "delaunay2d" and its plotter as "plot".
            _interpreter.set("main", this);
            _d = d;
            _interpreter.set("delaunay2d", _d);
            // The plotter is obtained from the triangulation object rather than created here, so
            // the canvas draws whatever state that plotter holds.
            _plot = _d.getPlotter();
            // Registers the plotter with the canvas so the canvas uses it when painting.
            _plotCanvas.addPaintImplementer(_plot);
            _interpreter.set("plot", _plot);
            // Lets the plotter write information about the object under the mouse into the status
            // bar.
            _plot.setStatusField(statusTextField);
            _plot.setOutputDelaunay2D(out);

            //the polygons are only handed to the plotter here,
            //not added as delaunay nodes.
            if (null != polys && nPolys > 0)
            {
                // Skipped when polys is null or nPolys is zero or negative; otherwise only the
                // first nPolys entries are meant to be plotted.
                _plot.setPolygons(polys, nPolys);
            }

            // Runs after the polygons and output are set and runs even when no polygons were
            // given, so bounds and shapes are always rebuilt once at start-up.
            _plot.updateBounds2();
            _plot.redoShapes();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        statusTextField = new JTextField();
        jButtonResetView = new JButton();
        menuBar = new JMenuBar();
        viewMenu = new JMenu();
        jCheckBoxMenuItemViewInterpreter = new JCheckBoxMenuItem();
        jCheckBoxMenuItemViewTriangles = new JCheckBoxMenuItem();
        jCheckBoxMenuItemViewPolygons = new JCheckBoxMenuItem();
        jCheckBoxMenuItemViewSegments = new JCheckBoxMenuItem();
        jCheckBoxMenuItemViewVertexNumbers = new JCheckBoxMenuItem();
        jCheckBoxMenuItemViewTriangleNumbers = new JCheckBoxMenuItem();
        jCheckBoxMenuItemViewPolygonNumbers = new JCheckBoxMenuItem();
        jCheckBoxMenuItemViewSegmentNumbers = new JCheckBoxMenuItem();
        jCheckBoxMenuItemViewOriginalSegments = new JCheckBoxMenuItem();

        // DISPOSE_ON_CLOSE releases only this frame; the windowClosing listener below runs first
        // to release data and shut down the console, which is a separate window.
        setTitle("GridFree");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter()
        {

            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });
        // Status bar: the text field sits in the default first cell and stretches horizontally
        // (weightx 1, fill BOTH), while the Reset View button sits in column 1 at its natural
        // size; both get 2-pixel insets.
        jPanel1.setLayout(new GridBagLayout());

        statusTextField.setEditable(false);
        // Twenty-four columns set the field's preferred width; the GridBag weight lets it grow
        // beyond that.
        statusTextField.setColumns(24);
        statusTextField.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        statusTextField.setBackground(Color.lightGray);
        statusTextField.setName("statusTextField");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(statusTextField, gridBagConstraints);

        jButtonResetView.setText("Reset View");
        jButtonResetView.setName("jButtonResetView");
        jButtonResetView.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jButtonResetViewActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jButtonResetView, gridBagConstraints);

        // The status panel is docked at the bottom so it stays visible below the canvas.
        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        menuBar.setName("menuBar");
        viewMenu.setText("View");
        viewMenu.setName("viewMenu");
        // Unchecked by default; its handler shows or hides the interpreter frame rather than
        // changing the plot.
        jCheckBoxMenuItemViewInterpreter.setText("Console");
        jCheckBoxMenuItemViewInterpreter.setName("jCheckBoxMenuItemViewInterpreter");
        jCheckBoxMenuItemViewInterpreter.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxMenuItemViewInterpreterActionPerformed(evt);
            }
        });
        viewMenu.add(jCheckBoxMenuItemViewInterpreter);

        jCheckBoxMenuItemViewTriangles.setText("View Triangles");
        jCheckBoxMenuItemViewTriangles.setName("jCheckBoxMenuItemViewTriangles");
        jCheckBoxMenuItemViewTriangles.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxMenuItemViewTrianglesActionPerformed(evt);
            }
        });
        viewMenu.add(jCheckBoxMenuItemViewTriangles);

        // Polygons and Segments start checked, the rest unchecked; the matching plotter flags are
        // written only by the click handlers below.
        jCheckBoxMenuItemViewPolygons.setSelected(true);
        jCheckBoxMenuItemViewPolygons.setText("View Polygons");
        jCheckBoxMenuItemViewPolygons.setName("jCheckBoxMenuItemViewPolygons");
        jCheckBoxMenuItemViewPolygons.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxMenuItemViewPolygonsActionPerformed(evt);
            }
        });
        viewMenu.add(jCheckBoxMenuItemViewPolygons);

        jCheckBoxMenuItemViewSegments.setSelected(true);
        jCheckBoxMenuItemViewSegments.setText("View Segments");
        jCheckBoxMenuItemViewSegments.setName("jCheckBoxMenuItemViewSegments");
        jCheckBoxMenuItemViewSegments.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxMenuItemViewSegmentsActionPerformed(evt);
            }
        });
        viewMenu.add(jCheckBoxMenuItemViewSegments);

        jCheckBoxMenuItemViewVertexNumbers.setText("Vertex Numbers");
        jCheckBoxMenuItemViewVertexNumbers.setName("jCheckBoxMenuItemViewVertexNumbers");
        jCheckBoxMenuItemViewVertexNumbers.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxMenuItemViewVertexNumbersActionPerformed(evt);
            }
        });
        viewMenu.add(jCheckBoxMenuItemViewVertexNumbers);

        jCheckBoxMenuItemViewTriangleNumbers.setText("Triangle Numbers");
        jCheckBoxMenuItemViewTriangleNumbers.setName("jCheckBoxMenuItemViewTriangleNumbers");
        jCheckBoxMenuItemViewTriangleNumbers.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxMenuItemViewTriangleNumbersActionPerformed(evt);
            }
        });
        viewMenu.add(jCheckBoxMenuItemViewTriangleNumbers);

        jCheckBoxMenuItemViewPolygonNumbers.setText("Polygon Numbers");
        jCheckBoxMenuItemViewPolygonNumbers.setName("jCheckBoxMenuItemViewPolygonNumbers");
        jCheckBoxMenuItemViewPolygonNumbers.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxMenuItemViewPolygonNumbersActionPerformed(evt);
            }
        });
        viewMenu.add(jCheckBoxMenuItemViewPolygonNumbers);

        jCheckBoxMenuItemViewSegmentNumbers.setText("Segment Numbers");
        jCheckBoxMenuItemViewSegmentNumbers.setName("jCheckBoxMenuItemViewSegmentNumbers");
        jCheckBoxMenuItemViewSegmentNumbers.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxMenuItemViewSegmentNumbersActionPerformed(evt);
            }
        });
        viewMenu.add(jCheckBoxMenuItemViewSegmentNumbers);

        jCheckBoxMenuItemViewOriginalSegments.setText("Original Segments");
        jCheckBoxMenuItemViewOriginalSegments.setName("jCheckBoxMenuItemViewOriginalSegments");
        jCheckBoxMenuItemViewOriginalSegments.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxMenuItemViewOriginalSegmentsActionPerformed(evt);
            }
        });
        viewMenu.add(jCheckBoxMenuItemViewOriginalSegments);

        menuBar.add(viewMenu);

        setJMenuBar(menuBar);

    }//GEN-END:initComponents

    /**
     * Every View handler follows this pattern: a check-box menu item has already toggled when the
     * action fires, so isSelected gives the new state, which is written straight into the
     * plotter's public flag before asking the plotter to repaint.
     */
    private void jCheckBoxMenuItemViewOriginalSegmentsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemViewOriginalSegmentsActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxMenuItemViewOriginalSegmentsActionPerformed
        _plot._showOriginalSegments = jCheckBoxMenuItemViewOriginalSegments.isSelected();
        _plot.repaint();
    }//GEN-LAST:event_jCheckBoxMenuItemViewOriginalSegmentsActionPerformed

    private void jCheckBoxMenuItemViewSegmentNumbersActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemViewSegmentNumbersActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxMenuItemViewSegmentNumbersActionPerformed
        _plot._showSegmentNumbers = jCheckBoxMenuItemViewSegmentNumbers.isSelected();
        _plot.repaint();
    }//GEN-LAST:event_jCheckBoxMenuItemViewSegmentNumbersActionPerformed

    private void jCheckBoxMenuItemViewPolygonNumbersActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemViewPolygonNumbersActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxMenuItemViewPolygonNumbersActionPerformed
        _plot._showPolygonNumbers = jCheckBoxMenuItemViewPolygonNumbers.isSelected();
        _plot.repaint();
    }//GEN-LAST:event_jCheckBoxMenuItemViewPolygonNumbersActionPerformed

    private void jCheckBoxMenuItemViewTriangleNumbersActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemViewTriangleNumbersActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxMenuItemViewTriangleNumbersActionPerformed
        _plot._showTriangleNumbers = jCheckBoxMenuItemViewTriangleNumbers.isSelected();
        _plot.repaint();
    }//GEN-LAST:event_jCheckBoxMenuItemViewTriangleNumbersActionPerformed

    private void jCheckBoxMenuItemViewVertexNumbersActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemViewVertexNumbersActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxMenuItemViewVertexNumbersActionPerformed
        // The Vertex Numbers item maps to the plotter's node-number flag.
        _plot._showNodeNumbers = jCheckBoxMenuItemViewVertexNumbers.isSelected();
        _plot.repaint();
    }//GEN-LAST:event_jCheckBoxMenuItemViewVertexNumbersActionPerformed

    private void jCheckBoxMenuItemViewSegmentsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemViewSegmentsActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxMenuItemViewSegmentsActionPerformed
        _plot._showSegments = jCheckBoxMenuItemViewSegments.isSelected();
        _plot.repaint();
    }//GEN-LAST:event_jCheckBoxMenuItemViewSegmentsActionPerformed

    private void jCheckBoxMenuItemViewPolygonsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemViewPolygonsActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxMenuItemViewPolygonsActionPerformed
        _plot._showPolygons = jCheckBoxMenuItemViewPolygons.isSelected();
        _plot.repaint();
    }//GEN-LAST:event_jCheckBoxMenuItemViewPolygonsActionPerformed

    private void jCheckBoxMenuItemViewTrianglesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemViewTrianglesActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxMenuItemViewTrianglesActionPerformed
        _plot._showTriangles = jCheckBoxMenuItemViewTriangles.isSelected();
        _plot.repaint();
    }//GEN-LAST:event_jCheckBoxMenuItemViewTrianglesActionPerformed

    private void jButtonResetViewActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonResetViewActionPerformed
    {//GEN-HEADEREND:event_jButtonResetViewActionPerformed
        // Resets the plotter's zoom and pan; no explicit repaint is requested here.
        _plot.resetZoomAndTranslate();
    }//GEN-LAST:event_jButtonResetViewActionPerformed

    /**
     * Order matters: the triangulation and plot data are released first, then the interpreter is
     * told not to exit the JVM before its thread is interrupted, and only then is the console
     * window disposed.
     */
    private void formWindowClosing(WindowEvent evt)//GEN-FIRST:event_formWindowClosing
    {//GEN-HEADEREND:event_formWindowClosing

        //release the triangulation and plot data.

        _d.nullify();
        _plot.clear();
        // An interrupted console read ends the interpreter, which by default then exits the JVM.
        _interpreter.setExitOnEOF(false);
        // Interrupting breaks the interpreter thread out of its console read so it ends instead of
        // idling on a daemon thread.
        _interpreterThread.interrupt();
        // Disposed separately because closing this frame does not dispose other top-level windows
        // such as the console.
        _interpreterFrame.dispose();
        // Only a request to the JVM to collect garbage, made after the large triangulation and
        // plot data have been released; collection may happen later or not at all.
        System.gc();
    }//GEN-LAST:event_formWindowClosing

    /**
     * Public so scripts can write to the status bar through the "main" binding; each call replaces
     * the previous text, and the plotter also writes to this same field.
     */
    public void writeStatusText(String s)
    {
        statusTextField.setText(s);
    }

    private void jCheckBoxMenuItemViewInterpreterActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemViewInterpreterActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxMenuItemViewInterpreterActionPerformed
        // Checking shows the console and raises it above other windows; unchecking only hides it,
        // so the session and the running interpreter are kept.
        if (jCheckBoxMenuItemViewInterpreter.isSelected())
        {
            _interpreterFrame.setVisible(true);
            _interpreterFrame.toFront();
        }
        else
        {
            _interpreterFrame.setVisible(false);
        }
    }//GEN-LAST:event_jCheckBoxMenuItemViewInterpreterActionPerformed
}
