/*
 * Shows an XY plot in a frame: a drawing panel surrounded by a rotated y title, an x title and a
 * plot title, with menus to load point files, run scripts, scale axes and save the picture. Data
 * and drawing state live in an XYController and its render object. This frame collects points and
 * hands them over, then asks the drawing panel to recompute the normalized-to-display and
 * display-to-pixel transforms and repaint. Scripts run on a low-priority thread, where a
 * FreeFormReader reports each command as a property change and the runner routes it by name prefix
 * to the PLOT, SCALE, VIEW and LABEL handlers. The drawing panel turns mouse pixels back into
 * world coordinates for the X and Y fields, opens line properties on a left double click and moves
 * labels on a middle-button drag.
 */
package com.zenrovel.xyplotter.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.JPGFilter;
import com.zenrovel.utils.IOUtilities;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;
import com.zenrovel.xyplotter.geometry.XYController;
import com.zenrovel.xyplotter.imageutils.JPEGImageWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Main frame of the plotter. Some of the finer aspects of the displaying area are handled
 * here and some are handled by the XYController class.
 */
public class XYPlotDialog extends JFrame implements xyInterface{
  private JFrame _parent;
  private AffineTransform _afDisplayCoordinatesToPixels;
  private AffineTransform _af;
  /**
   * Scratch transform reused by setUpDisplayToPixelTransform for each step it prepends; it is
   * reset before every use, so its value between calls means nothing.
   */
  private AffineTransform _afTemp;
   
  /**
   * Holds the plotted objects, axes and tick settings; _xyRender is the render object taken from
   * it once in init1 and used for drawing, hit tests and coordinate conversion.
   */
  private XYController _xyController;
  private XYController.XYRenderObject _xyRender;
  
  private DrawPanel _drawPanel;
  private YTitlePanel _yPanel;
  private XTitlePanel _xPanel;
  private PlotTitlePanel _plotTitlePanel;
  
  /**
   * Point buffers filled pairwise by readFile, turned into one polyline by drawLines and then
   * emptied by clearVectors; index m of each buffer belongs to the same point.
   */
  private doubleVector _xData;
  private doubleVector _yData;
  
  /**
   * Running data extent, reset to 0 in init1 and only widened by drawLines, so the range always
   * includes 0. Being static, the values are shared by every instance of this frame.
   */
  private static double maxX;
  private static double maxY;
  private static double minX;
  private static double minY;
  
  /**
   * Fallback font passed to Font.getFont when a script names a style other than PLAIN, BOLD or
   * ITALIC.
   */
  private Font font = new Font("Dialog", Font.PLAIN, 12);
  
  private Color textColor = Color.white;
  /**
   * Both flags are read by DrawPanel.paint on each repaint and set from the View menu check boxes
   * and from VIEW script commands.
   */
  private boolean SHOW_LINE_POINTS = false;
  
  private boolean SHOW_LINE_COORDS = false;
  
  
  /**
   * Both are tested against MouseEvent.getModifiers(): B1 is the left button and B2 the middle one.
   */
  public static final int B1 = InputEvent.BUTTON1_MASK;
  public static final int B2 = InputEvent.BUTTON2_MASK;
  
  /**
   * Each dialog receives this frame twice, as owner and as the xyInterface it calls back into;
   * initDialogs creates them, and the menu handlers recreate any that are null.
   */
  private TitleDialog _tdialog;
  private PropertiesDialog _prDialog;
  private AddLineDialog _addLineDialog;
  private ScaleXAxisDialog _scaleXAxisDialog;
  private ScaleYAxisDialog _scaleYAxisDialog;
  
  private PlotTitleDialog _plotTitleDialog;
  
  private JPEGImageWriter _jpegImageWriter;
  
  /**
   * Created on first use by the Load from CSV menu item; the same instance is shown again on later
   * uses.
   */
  private ReadFromCSV _loadCSVDialog;
  
  
  
  
  /**
   * Background for the drawing panel and all three title panels; each reads it in paint, so a
   * change shows on their next repaint.
   */
  private Color _panelColor = Color.white;
  
  
  
  public Color getPanelColor(){
	  return _panelColor;
  }
  

  
  public void setPanelColor(Color panelColor){
	  _panelColor = panelColor;
  }
  
 
  
  /** Creates new form XYPlotDialog */
  public XYPlotDialog(JFrame parent, boolean modal) {
    _parent = (JFrame)this;
      
	// initComponents builds the menus and coordinate fields and packs; init1 then creates the
	// controller and resizes the frame to nearly the full screen, replacing the packed size. init1
	// has to run before the DrawPanel exists, because the panel's resize handler uses _xyRender.
	initComponents();
    
    init1();
    
    _xData = new doubleVector();
    _yData = new doubleVector();
      
    
    
    _drawPanel = new DrawPanel();
    _yPanel = new YTitlePanel();
    // The draw panel isn't laid out yet, so its width and height are 0 here and only the fixed 50
    // pixels matter: BorderLayout uses the preferred width of the WEST panel and the preferred
    // height of the NORTH and SOUTH panels, stretching the other dimension.
    _yPanel.setPreferredSize(new Dimension(50, _drawPanel.getHeight()));
            
    _xPanel = new XTitlePanel();
    _xPanel.setPreferredSize(new Dimension(_drawPanel.getWidth(), 50));

    _plotTitlePanel = new PlotTitlePanel();
    _plotTitlePanel.setPreferredSize(new Dimension(_drawPanel.getWidth() - 50, 50));
    
    _jpegImageWriter = new JPEGImageWriter(); // helper class to create a jpeg image
    
    // add it to the panel here
    jPanel2.add(_drawPanel, BorderLayout.CENTER);
    // All four panels go into jPanel2, so saving as an image, which paints jPanel2, includes the
    // titles along with the plot.
    jPanel2.add(_yPanel, BorderLayout.WEST);
    jPanel2.add(_xPanel, BorderLayout.SOUTH);
    jPanel2.add(_plotTitlePanel, BorderLayout.NORTH);
    
    // init the dialogs here
    initDialogs();
  
  
  }
  
  
  
  
  /**
   * Created up front so the menu handlers can just show them; the properties dialog made here
   * starts with line index 0 and point (0, 0) and is replaced by selectLine.
   */
  public void initDialogs(){
	 _tdialog = new TitleDialog(this, this, false);
	 _prDialog = new PropertiesDialog(this, this, false, 0, 0.0, 0.0);
	 _addLineDialog = new AddLineDialog(this, this, false);
     _plotTitleDialog = new PlotTitleDialog(this, this, false);
     _scaleXAxisDialog = new ScaleXAxisDialog(this, this, false);
     _scaleYAxisDialog = new ScaleYAxisDialog(this, this, false);
   
     
  }
  
  
  /**
   * Builds the controller and its render object, then sizes the frame 96 pixels smaller than the
   * screen each way and centres it; a 1920 by 1080 screen gives 1824 by 984 at (48, 48). Finally
   * it resets the shared data extent to zero.
   */
  public void init1(){
	  
	  _xyController = new XYController();
  	  _xyRender = _xyController.getRenderObject();
  	  _afTemp = new AffineTransform();
  	  
  	  	// size it appropriately and center it 
		Dimension scSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize((int)(scSize.getWidth() - 96),(int)(scSize.getHeight() -96));
        
        Dimension dlgSize = getSize();
        setLocation((scSize.width - dlgSize.width)/2,(scSize.height - dlgSize.height)/2);
      
        minY = 0.0;
		minX =0.0;
		maxY =0.0;
		maxX =0.0;
  }
  
  /**
   * this method is called by the Draw panel when the user has indeed double clicked on a line
   * 
   **/
  
  public void selectLine(int index, double x, double y){
	  // The properties dialog is disposed and rebuilt on each selection, so that it is constructed
	  // with the chosen line index and the click point in pixels passed from selLine.
	  if(null != _prDialog){
		  _prDialog.dispose();
		  _prDialog = new PropertiesDialog(this, this, false, index, x, y);
	  }
	  _prDialog.show();
  }
  
 /**
  * sets up an affine transform for the new size of this panel.
  */
  public void setUpDisplayToPixelTransform(int width, int height , AffineTransform af){
  	// Sizes under 2 pixels return at once, leaving af with whatever it already held.
  	if((2 > width) || (2 > height)){
  		return;
  	}
    	
  	// The steps are prepended, so they apply to a point in this order: shift by (1, 1), scale by
  	// half the width and minus half the height, then shift down by the height. A display point (x,
  	// y) lands at ((x + 1) * width / 2, height - (y + 1) * height / 2). For 800 by 600, (-1, -1)
  	// goes to (0, 600), the bottom-left corner, (1, 1) to (800, 0), and (0, 0) to the centre (400,
  	// 300).
  	af.setToIdentity();
  	// displayCoordinates to pixels.
  	_afTemp.setToIdentity();
  	_afTemp.translate(1.0, 1.0);

  	af.preConcatenate(_afTemp);

  	double s = Math.min(width, height);

  	// y-axis up.
  	_afTemp.setToIdentity();
  	// The negative y scale flips the axis so display y grows upward while pixel y grows downward;
  	// the later translate by height puts display y = -1 on the bottom edge.
  	_afTemp.scale(width*0.5, -(height*0.5));
  	af.preConcatenate(_afTemp);

  	_afTemp.setToIdentity();
  	_afTemp.translate(0.0, height);
  	af.preConcatenate(_afTemp);
  }
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    // Widgets are created first and wired afterwards; each menu item's listener only forwards to a
    // handler method below.
    jPanel2 = new JPanel();
    jPanel4 = new JPanel();
    jLabel1 = new JLabel();
    jTextField6 = new JTextField();
    jLabel2 = new JLabel();
    jTextField7 = new JTextField();
    jButtonRefresh = new JButton();
    jMenuBar1 = new JMenuBar();
    jMenuOptions = new JMenu();
    jMenuItemLoad = new JMenuItem();
    jMenuItemSaveAsImage = new JMenuItem();
    jMenuSaveAsCsv = new JMenuItem();
    jMenuItemLoadCsvFile = new JMenuItem();
    jMenuEdit = new JMenu();
    jMenuItemAddLine = new JMenuItem();
    jMenuItemSetAxisTitles = new JMenuItem();
    jMenuItemSetTitle = new JMenuItem();
    jMenuItemScaleXAxis = new JMenuItem();
    jMenuItemScaleYAxis = new JMenuItem();
    jMenuItemRunScript = new JMenuItem();
    jMenuView = new JMenu();
    jCheckBoxMenuItemVIewAxes = new JCheckBoxMenuItem();
    jCheckBoxMenuItemXLines = new JCheckBoxMenuItem();
    jCheckBoxMenuItemYLines = new JCheckBoxMenuItem();
    jCheckBoxViewLinePoints = new JCheckBoxMenuItem();
    jCheckBoxMenuItemViewCoords = new JCheckBoxMenuItem();

    setTitle("XY Plotter");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel2.setLayout(new BorderLayout());

    jPanel2.setPreferredSize(new Dimension(300, 300));
    getContentPane().add(jPanel2, BorderLayout.CENTER);

    jLabel1.setText("X");
    jPanel4.add(jLabel1);

    // jTextField6 and jTextField7 show the world X and Y under the cursor, written by
    // DrawPanel.showWorldCoordinates.
    jTextField6.setBackground(new Color(204, 204, 204));
    jTextField6.setPreferredSize(new Dimension(100, 20));
    jTextField6.setName("jTextField6");
    jPanel4.add(jTextField6);

    jLabel2.setText("Y");
    jPanel4.add(jLabel2);

    jTextField7.setBackground(new Color(204, 204, 204));
    jTextField7.setPreferredSize(new Dimension(100, 20));
    jTextField7.setName("jTextField7");
    jPanel4.add(jTextField7);

    jButtonRefresh.setText("Refresh");
    jButtonRefresh.setName("jButtonRefresh");
    jButtonRefresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonRefreshActionPerformed(evt);
      }
    });

    jPanel4.add(jButtonRefresh);

    getContentPane().add(jPanel4, BorderLayout.SOUTH);

    jMenuBar1.setName("jMenuBar1");
    jMenuOptions.setText("Options");
    jMenuOptions.setName("jMenuOptions");
    jMenuOptions.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuOptionsActionPerformed(evt);
      }
    });

    jMenuItemLoad.setText("Load File");
    jMenuItemLoad.setName("jMenuItemLoad");
    jMenuItemLoad.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuItemLoadActionPerformed(evt);
      }
    });

    jMenuOptions.add(jMenuItemLoad);

    jMenuItemSaveAsImage.setText("Save as Image");
    jMenuItemSaveAsImage.setName("jMenuItemSaveAsImage");
    jMenuItemSaveAsImage.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuItemSaveAsImageActionPerformed(evt);
      }
    });

    jMenuOptions.add(jMenuItemSaveAsImage);

    jMenuSaveAsCsv.setText("Save as .csv");
    jMenuSaveAsCsv.setName("jMenuSaveAsCsv");
    jMenuSaveAsCsv.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuSaveAsCsvActionPerformed(evt);
      }
    });

    jMenuOptions.add(jMenuSaveAsCsv);

    jMenuItemLoadCsvFile.setText("Load from CSV file");
    jMenuItemLoadCsvFile.setName("jMenuItemLoadCsvFile");
    jMenuItemLoadCsvFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuItemLoadCsvFileActionPerformed(evt);
      }
    });

    jMenuOptions.add(jMenuItemLoadCsvFile);

    jMenuBar1.add(jMenuOptions);

    jMenuEdit.setText("Edit");
    jMenuEdit.setName("jMenuEdit");
    jMenuItemAddLine.setText("Add Line");
    jMenuItemAddLine.setName("jMenuItemAddLine");
    jMenuItemAddLine.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuItemAddLineActionPerformed(evt);
      }
    });

    jMenuEdit.add(jMenuItemAddLine);

    jMenuItemSetAxisTitles.setText("Set Axis Titles");
    jMenuItemSetAxisTitles.setName("jMenuItemSetAxisTitles");
    jMenuItemSetAxisTitles.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuItemSetAxisTitlesActionPerformed(evt);
      }
    });

    jMenuEdit.add(jMenuItemSetAxisTitles);

    jMenuItemSetTitle.setText("Set Title");
    jMenuItemSetTitle.setName("jMenuItemSetTitle");
    jMenuItemSetTitle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuItemSetTitleActionPerformed(evt);
      }
    });

    jMenuEdit.add(jMenuItemSetTitle);

    jMenuItemScaleXAxis.setText("Scale XAxis");
    jMenuItemScaleXAxis.setName("jMenuItemScaleXAxis");
    jMenuItemScaleXAxis.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuItemScaleXAxisActionPerformed(evt);
      }
    });

    jMenuEdit.add(jMenuItemScaleXAxis);

    jMenuItemScaleYAxis.setText("Scale Y Axis");
    jMenuItemScaleYAxis.setName("jMenuItemScaleYAxis");
    jMenuItemScaleYAxis.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuItemScaleYAxisActionPerformed(evt);
      }
    });

    jMenuEdit.add(jMenuItemScaleYAxis);

    jMenuItemRunScript.setText("Run Script");
    jMenuItemRunScript.setName("jMenuItemRunScript");
    jMenuItemRunScript.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuItemRunScriptActionPerformed(evt);
      }
    });

    jMenuEdit.add(jMenuItemRunScript);

    jMenuBar1.add(jMenuEdit);

    jMenuView.setText("View");
    jMenuView.setName("jMenuView");
    // Starts ticked, matching the axes that setAxes switches on after each load; the XLines and
    // YLines items start unticked.
    jCheckBoxMenuItemVIewAxes.setSelected(true);
    jCheckBoxMenuItemVIewAxes.setText("VIew Axes");
    jCheckBoxMenuItemVIewAxes.setName("jCheckBoxMenuItemVIewAxes");
    jCheckBoxMenuItemVIewAxes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jCheckBoxMenuItemVIewAxesActionPerformed(evt);
      }
    });

    jMenuView.add(jCheckBoxMenuItemVIewAxes);

    jCheckBoxMenuItemXLines.setText("XLines");
    jCheckBoxMenuItemXLines.setName("jCheckBoxMenuItemXLines");
    jCheckBoxMenuItemXLines.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jCheckBoxMenuItemXLinesActionPerformed(evt);
      }
    });

    jMenuView.add(jCheckBoxMenuItemXLines);

    jCheckBoxMenuItemYLines.setText("YLines");
    jCheckBoxMenuItemYLines.setName("jCheckBoxMenuItemYLines");
    jCheckBoxMenuItemYLines.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jCheckBoxMenuItemYLinesActionPerformed(evt);
      }
    });

    jMenuView.add(jCheckBoxMenuItemYLines);

    jCheckBoxViewLinePoints.setText("View Line Points");
    jCheckBoxViewLinePoints.setName("jCheckBoxViewLinePoints");
    jCheckBoxViewLinePoints.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jCheckBoxViewLinePointsActionPerformed(evt);
      }
    });

    jMenuView.add(jCheckBoxViewLinePoints);

    jCheckBoxMenuItemViewCoords.setText("View Coordinates");
    jCheckBoxMenuItemViewCoords.setName("jCheckBoxMenuItemViewCoords");
    jCheckBoxMenuItemViewCoords.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jCheckBoxMenuItemViewCoordsActionPerformed(evt);
      }
    });

    jMenuView.add(jCheckBoxMenuItemViewCoords);

    jMenuBar1.add(jMenuView);

    setJMenuBar(jMenuBar1);

    // pack sizes the frame from preferred sizes and the frame is centred for that size; init1
    // later replaces both size and position.
    pack();
    Dimension scSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize = getSize();
    setLocation((scSize.width - dlgSize.width)/2,(scSize.height - dlgSize.height)/2);
  }
  
  private void jButtonRefreshActionPerformed
  (ActionEvent evt) {
    refresh();
  }
  
  
  private void jMenuOptionsActionPerformed
  (ActionEvent evt) {
    
        
  }
  
  
  private void jMenuItemLoadCsvFileActionPerformed
  (ActionEvent evt) {
        if(null == _loadCSVDialog){
        _loadCSVDialog = new ReadFromCSV((xyInterface)this, this, false);
        }
        _loadCSVDialog.show();
  }
  
  private void jMenuSaveAsCsvActionPerformed
  (ActionEvent evt) {
        try{
          // The open dialog serves as the file-name picker for writing, and the chosen path is
          // passed on whether or not the file exists. Any exception thrown in this handler is
          // printed and the action ends.
          JFileChooser jFC = new JFileChooser();
          jFC.setFileSelectionMode(JFileChooser.FILES_ONLY);
          jFC.setDialogTitle("Specify a file name ");
          int returnValue = jFC.showOpenDialog(this);
          if(returnValue == JFileChooser.APPROVE_OPTION){
          saveAsCsv(jFC.getSelectedFile().getAbsolutePath());
        }
          }catch(Exception e){e.printStackTrace();}
  
  }
  
  
  
  
  private void saveAsCsv(String csvFile)  {
	  // Writing is done entirely by the render object, which holds the plotted data.
	  _xyRender.saveAsCsv(csvFile);
  }
  
  private void jMenuItemRunScriptActionPerformed
  (ActionEvent evt) {
  try{
      // The script runs on its own thread, so this handler returns at once; a missing file throws
      // from the FileReader and is printed here.
      JFileChooser jFC = new JFileChooser();
      jFC.setFileSelectionMode(JFileChooser.FILES_ONLY);
      jFC.setDialogTitle(" choose the script file ");
      int returnValue = jFC.showOpenDialog(this);
      if(returnValue == JFileChooser.APPROVE_OPTION){
        runScript(jFC.getSelectedFile().getAbsolutePath());
      	}
      	}catch(Exception e){e.printStackTrace();}
  
}
  
  public synchronized void runScript(String fileLocation) throws IOException,AcrException {
		 // Opens the file and passes the reader on; the ScriptRunner closes it when the script
		 // ends, whether reading succeeded or not.
		 runScript(new LineNumberReader(new FileReader(fileLocation)));
	 }
  
  public synchronized void runScript(LineNumberReader lnr) {
		// The thread runs at minimum priority and start returns straight away, so synchronized
		// only serialises the starting of scripts, not their execution; two scripts can run at the
		// same time.
		ScriptRunner runner = new ScriptRunner(lnr);
		Thread thread = new Thread(runner);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

  /** Reads a script on its own thread and executes each command as the reader reports it. */
  public class ScriptRunner implements Runnable, PropertyChangeListener {
		
		/**
		 * Owned by this runner: run closes it and drops the reference when done.
		 */
		private LineNumberReader _source;
		public ScriptRunner(LineNumberReader source) {
			_source = source;
		}
		public void run() {
			// Errors from reading are printed and don't stop the close below.
			try {
				readAndExecuteScript();
			} catch (Throwable eet) {
				eet.printStackTrace();
			}
			try {
				_source.close();
			} catch (IOException eet) {
				eet.printStackTrace();
			}
			_source = null;
		}
		
		private void readAndExecuteScript() {
			try {
				 // read drives the whole script; each parsed command arrives in propertyChange on
				 // this same thread before read returns.
				 FreeFormReader ffr = new FreeFormReader();
				 ffr.addPropertyChangeListener(this);
				 ffr.read(_source);
			} catch (Throwable eet) {eet.printStackTrace();}
		}

		
		public void propertyChange(PropertyChangeEvent evt) {
			/** receive the FreeFormReader as the new value **/
			try {
				// The event's new value is the reader itself, positioned on the current command,
				// so its name, strings and numbers describe that command only.
				FreeFormReader ffr = (FreeFormReader)
				evt.getNewValue();
				// Upper-casing lets the prefix tests match a name written in any case; a command
				// named plotfile, for example, becomes PLOTFILE and goes to the PLOT branch.
				String variable = ffr.getName().getChar8().toUpperCase();
				
				ffr.getIntVector();
				/** handle the data here **/
				doubleVector data = ffr.getDoubleVector();

				// Commands are matched by the prefix of the upper-cased name and the first match
				// wins; names matching none are ignored. This runs on the script thread; PLOT
				// commands are handed to the event thread.
				if (variable.startsWith("PLOT")) {
				
					// Copied into final locals because the anonymous Runnable can only capture
					// final variables. invokeAndWait blocks this thread until the event thread has
					// drawn the line and reset the axes, so later commands see the new plot.
					final FreeFormReader plotReader = ffr;
					final doubleVector plotData = data;
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							HandleLineFreeformScript(plotReader,plotData);
							clearAxes();
							setAxes();
						}
					});
					
				} else
				if (variable.startsWith("SCALE")) {

					// SCALE, VIEW and LABEL commands run directly on this script thread; their
					// handlers change the controller and panels and then request a repaint.
					HandleScaleFreeformScript(ffr);

				} else
				if(variable.startsWith("VIEW")){
					HandleViewFreeformScript(ffr);
				}
				else
				if(variable.startsWith("LABEL")){
					HandleTitleFreeformScript(ffr);
				}
								
			} catch (Exception ee) {
				// The failure is printed and propertyChange returns normally, so the exception
				// doesn't reach the reader.
				ee.printStackTrace();
			}

		}
	}	
  
  
  
  
  
  
  
  
  /**
   * Handles LABEL commands. A CHAR key sets the plot title from the quoted string. XAXI and YAXI
   * together set both axis titles, only when there are exactly five quoted strings: x title, y
   * title, font name, style and colour name, with the size taken from the first integer. XAXI
   * alone, or any other string count, changes nothing.
   */
  public void HandleTitleFreeformScript(FreeFormReader ffr){
	  
	  
	  Font f  = new Font("Arial", Font.PLAIN, 20);
	  Color c =  Color.black;
	  
	  
  	try{
  		 // CHAR is tested first, so a command carrying CHAR and the axis keys only sets the plot
  		 // title.
  		 if(ffr.exist("CHAR")>0){
  	    	String plotTitle = ffr.getQuotedString();
  	     	setPlotTitle(plotTitle);
  			return;
  		 }
    	if((ffr.exist("XAXI"))>0){
       		if(ffr.exist("YAXI")>0){
       		String[] strings = ffr.getQuotedStrings();
     		intVector iv = ffr.getIntVector();
      	    if(strings.length ==  5){
      	    	
      	    	// The style is the fourth string and the font name the third, matching
      	    	// getSpecificFont's parameter order of style, then name. For strings x, y, Serif,
      	    	// BOLD, RED and first integer 14, both titles are drawn in bold 14-point Serif in
      	    	// red.
      	    	f = getSpecificFont(strings[3], strings[2], iv);
      	    	c =  getSpecificColor(strings[4]);
      	    	
      	     	setXAxisTitle(strings[0], f, c);
      	     	setYAxisTitle(strings[1], f, c);
      	    }
    		return;
       	}
    	}
  return;
  	}catch(Exception e) {e.printStackTrace();}
  }
  
  
/**
 * Maps a colour name, in any case, to a java.awt.Color constant; names outside the nine listed
 * give black, the same as BLACK.
 */
private Color getSpecificColor(String cS){
	Color result = Color.black;
	
	if(cS.equalsIgnoreCase("BLACK")){
		result = Color.black;
	}else
	if(cS.equalsIgnoreCase("BLUE")){
		result = Color.blue;
	}else
	if(cS.equalsIgnoreCase("CYAN")){
		result = Color.cyan;
	}else
	if(cS.equalsIgnoreCase("GRAY")){
		result = Color.gray;
	}else
	if(cS.equalsIgnoreCase("GREEN")){
		result = Color.green;
	}else
	if(cS.equalsIgnoreCase("ORANGE")){
		result = Color.orange;
	}else
	if(cS.equalsIgnoreCase("PINK")){
		result = Color.pink;
	}else
	if(cS.equalsIgnoreCase("RED")){
		result = Color.red;
	}else
	if(cS.equalsIgnoreCase("YELLOW")){
		result=Color.yellow;
	}
	
	
	
	return result;
}

private Font getSpecificFont(String typeFace,String specificFont, intVector iv){
	// This is the result for a style other than PLAIN, BOLD or ITALIC. Font.getFont looks the name
	// up as a system property and falls back to this frame's default font when none is set. The
	// three named styles take their size from the first integer.
	Font result = Font.getFont(specificFont, font);
     
   // iv.get(0) is the point size; the comparison ignores case, so bold and Bold both select
   // Font.BOLD.
   if(typeFace.equalsIgnoreCase("PLAIN")){
     	result = new Font(specificFont,Font.PLAIN, iv.get(0));
   }else
   if(typeFace.equalsIgnoreCase("BOLD")){
     	result = new Font(specificFont,Font.BOLD, iv.get(0));
   }else	
   if(typeFace.equalsIgnoreCase("ITALIC")){
        result = new Font(specificFont, Font.ITALIC, iv.get(0));
   }
  
  return result;
}
  /**
   * Handles VIEW commands. Only the first key found among POIN, COOR, XLIN and YLIN is acted on,
   * in that order; within it ON wins over OFF, and with neither the setting stays as it was. Keys
   * are four characters wide, so ON and OFF are padded with spaces. The repaint runs in every
   * case, even when nothing changed.
   */
  public void HandleViewFreeformScript(FreeFormReader ffr){
  	if(ffr.exist("POIN")>0){
  		if(ffr.exist("ON  ")>0){
  			SHOW_LINE_POINTS = true;
  		}else
  		if(ffr.exist("OFF ")>0){
  			SHOW_LINE_POINTS = false;
  		}
  	}else
  	if(ffr.exist("COOR")>0){
  		if(ffr.exist("ON  ")>0){
  			SHOW_LINE_COORDS = true;
  		}else
  		if(ffr.exist("OFF ")>0){
  			SHOW_LINE_COORDS = false;
  		}
  	 	}else
  	 	if(ffr.exist("XLIN")>0){
  	 		if(ffr.exist("ON  ")>0){
  	 			_xyController.setXLines(true);
  	 		}else
  	 		if(ffr.exist("OFF ")>0){
  	 			_xyController.setXLines(false);
  	 		}
  	 		  
  	 	}else
  	 	if(ffr.exist("YLIN")>0){
  	 		if(ffr.exist("ON  ")>0){
  	 			_xyController.setYLines(true);
  	 		}else
  	 		if(ffr.exist("OFF ")>0){
  	 			_xyController.setYLines(false);
  	 		}
  	 	}
  	 	
  	_drawPanel.repaint();
  }
  
  /**
   * Handles SCALE commands. XAXI is checked before YAXI, so a command naming both scales only x.
   * MINI, MAXI and RANG must all be present and the number list must hold at least three values,
   * otherwise nothing changes.
   */
  public void HandleScaleFreeformScript(FreeFormReader ffr){
  	
  try{
  		
   		doubleVector data = ffr.getDoubleVector();
  	    intVector ivector = ffr.getIntVector();
   
  	    if((ffr.exist("XAXI"))>0){
  	        if(ffr.exist("MINI")>0){ 
         	    if(ffr.exist("MAXI")>0){
          	        if(ffr.exist("RANG")>0){    
                  
          // The doubles give minimum, maximum and, fourth, the y value where the x axis crosses;
          // the range count is the third integer. With doubles 0, 10, 0, 2 and third integer 5, x
          // runs from 0 to 10 with range 5 and the x axis sits at y = 2.
          if(data.size()<3) return;
          double minVal = data.get(0);
          double maxVal = data.get(1);
          
          int rVal = ivector.get(2);
          
          double yIntersection = data.get(3);
                        
                           // Axes are cleared before the new scale is applied; each setter below
                           // recomputes both transforms and requests a repaint.
                           clearAxes();
                           setAxesScaleX(minVal, maxVal);
                           setXRange(rVal);
                           setXAxisYIntersection(yIntersection);
                           
                           }             
                       }
                   
  	        }
   		return;	
  	    }else
  	    if(ffr.exist("YAXI")>0){
        	if(ffr.exist("MINI")>0){ 
        	    if(ffr.exist("MAXI")>0){
          	        if(ffr.exist("RANG")>0){    
                    if(data.size()<3) return;
          double minVal = data.get(0);
          double maxVal = data.get(1);
          
          int rVal = ivector.get(2);
          
          // Same layout as for x: minimum, maximum, the fourth double as the x value where the y
          // axis crosses, and the third integer as the range.
          double xIntersection = data.get(3);
          
                           clearAxes();
                           setAxesScaleY(minVal, maxVal);
                           setYRange(rVal);
                           setYAxisXIntersection(xIntersection);                                   
                   }
              }
           }
           return; 
  	    	
  	    	}
       
        }catch(Exception e){e.printStackTrace();}
        
    
  }
  
  
  /**
   * Handles PLOT commands on the event thread, FILE before COOR. With FILE, the quoted name is
   * read as whitespace-separated x y pairs, drawn as one polyline and the buffers emptied. With
   * COOR, the first four numbers form one segment x1, y1, x2, y2, so 0 0 3 4 draws from (0, 0) to
   * (3, 4).
   */
  public void HandleLineFreeformScript(FreeFormReader ffr,doubleVector data){
  	if(ffr.exist("FILE")>0)  	{    
         String	fileName = ffr.getQuotedString();
       	 	readFile(fileName);
       	 	drawLines();
           	clearVectors();
       
  	}
  	else
  	if(ffr.exist("COOR")>0){
  		addLine2D(data.get(0), data.get(1),data.get(2), data.get(3));
  	}
  	
  }
  
  
  private void jMenuItemScaleYAxisActionPerformed
  (ActionEvent evt) {
  // The dialog comes from initDialogs or from here when null, and the same instance is shown on
  // each later use; the other dialog handlers below follow the same pattern.
  if(null == _scaleYAxisDialog){
  	_scaleYAxisDialog = new ScaleYAxisDialog(this, this, false);
  }
  _scaleYAxisDialog.show();
  }
  
  
  private void jMenuItemScaleXAxisActionPerformed
  (ActionEvent evt) {
  	if(null == _scaleXAxisDialog){
  		_scaleXAxisDialog = new ScaleXAxisDialog(this, this, false);
  	}
  	_scaleXAxisDialog.show();
  }
  
  private void jCheckBoxMenuItemViewCoordsActionPerformed
  (ActionEvent evt) {
  	// The check box state is copied into the flag that paint reads, and the repaint shows or hides
  	// the coordinate labels at once.
  	if(jCheckBoxMenuItemViewCoords.isSelected()){
  		SHOW_LINE_COORDS = true;
  	}else{
  		SHOW_LINE_COORDS = false;
  	}
  		
  	_drawPanel.repaint();
  	
  }
  
  private void jCheckBoxViewLinePointsActionPerformed
  (ActionEvent evt) {
  	if(jCheckBoxViewLinePoints.isSelected()){
  		SHOW_LINE_POINTS = true;
  	}else{
  		SHOW_LINE_POINTS = false;
  	}
  	_drawPanel.repaint();
  	
  }
  
  private void jMenuItemSetTitleActionPerformed
  (ActionEvent evt) {
  if(null == _plotTitleDialog){
  	_plotTitleDialog = new PlotTitleDialog(this, this, false);
  }
  _plotTitleDialog.show();
  }
                                             
  
  private void jMenuItemSaveAsImageActionPerformed
  (ActionEvent evt) {
      // The open dialog serves as the save picker; the JPG filter is only offered, so the chosen
      // name is used as typed, with or without an extension.
      JFileChooser jFC = new JFileChooser();
      jFC.setFileSelectionMode(JFileChooser.FILES_ONLY);
      jFC.setDialogTitle("Save Plot in JPEG format");
      jFC.addChoosableFileFilter(new JPGFilter());
      int returnValue = jFC.showOpenDialog(this);
      if(returnValue == JFileChooser.APPROVE_OPTION){
      	String jpegImageFileName = jFC.getSelectedFile().getAbsolutePath();
      	// An opaque image the size of jPanel2, which holds the plot and the three title panels.
      	BufferedImage bi = 
      	GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage
        (jPanel2.getWidth(), jPanel2.getHeight(),Transparency.OPAQUE);
        	
		 	// render the panel into the buffered image
		  	Graphics2D g2 = bi.createGraphics();
		  	g2.setColor(Color.black);
		  	// update paints jPanel2 and its four child panels into the image's graphics through
		  	// their own paint methods, so the file matches what is on screen.
		  	jPanel2.update(g2); 
		 	// 1st write to buffer and then to disk
		  	_jpegImageWriter.writeJPEGImage(bi, jpegImageFileName);
		}
	  
	
}

  private void jCheckBoxMenuItemYLinesActionPerformed
  (ActionEvent evt) {
  // The check box state goes to the controller's y-lines flag, then the plot is repainted.
  if(jCheckBoxMenuItemYLines.isSelected()){
   _xyController.setYLines(true);
    _drawPanel.repaint();	
  }else{
   _xyController.setYLines(false);
   _drawPanel.repaint();
  }
}

  private void jCheckBoxMenuItemVIewAxesActionPerformed
  (ActionEvent evt) {
  // Ticking calls the controller's setAxes and rebuilds both transforms; unticking clears the axes
  // and unticks XLines and YLines. setSelected fires no action event, so the controller's x and y
  // line flags stay as they were.
  if(jCheckBoxMenuItemVIewAxes.isSelected()){
    _xyController.setAxes();
    _drawPanel.updateDisplayAndPixelTransforms();
      
  }else{
    _xyController.clearAxes();
    jCheckBoxMenuItemXLines.setSelected(false);
    jCheckBoxMenuItemYLines.setSelected(false);
    _drawPanel.repaint();
  }
}

  private void jCheckBoxMenuItemXLinesActionPerformed
  (ActionEvent evt) {
  if(jCheckBoxMenuItemXLines.isSelected()){
       _xyController.setXLines(true);
    _drawPanel.repaint();
     
  }else{
    _xyController.setXLines(false);
    _drawPanel.repaint();
  }
}

  private void jMenuItemSetAxisTitlesActionPerformed
  (ActionEvent evt) {
  if(null ==_tdialog){
   _tdialog = new TitleDialog(this, this, false);
  }
  _tdialog.show();
}

  private void jMenuItemAddLineActionPerformed
  (ActionEvent evt) {
  if(null == _addLineDialog){
    _addLineDialog = new AddLineDialog(this, this, false);
  }
  _addLineDialog.show();
}  
  
  
  /**
   * Order matters: readFile appends pairs, drawLines gives them to the controller as one polyline
   * and widens the extent, clearAxes and setAxes rebuild the axes for the new data, and
   * clearVectors empties the buffers last so the next load doesn't start with these points.
   */
  private void jMenuItemLoadActionPerformed(ActionEvent evt) {
     try{
      JFileChooser jFC = new JFileChooser();
      jFC.setFileSelectionMode(JFileChooser.FILES_ONLY);
      jFC.setDialogTitle("Select the file ");
      int returnValue = jFC.showOpenDialog(this);
      if(returnValue == JFileChooser.APPROVE_OPTION){
      readFile(jFC.getSelectedFile().getAbsolutePath());
      drawLines();
      clearAxes();
      setAxes();
        
      clearVectors();
      	}
      }catch(Exception e){e.printStackTrace();}
    
  }
  
  /**
   * Turns on the axes and both tick sets, then rebuilds the transforms; callers run it after
   * clearAxes when new data arrives.
   */
  public void setAxes(){
  	_xyController.setAxes();
  	_xyController.setXTicks(true);
    _xyController.setYTicks(true);
  	_drawPanel.updateDisplayAndPixelTransforms();
  }
  
  public void clearVectors(){
  	_xData.clear();
  	_yData.clear();
  }
                                           
  
  /**
   * Widens the static extent over all points and passes the whole buffer to the controller as one
   * polyline. For points (2, 5), (3, 7), (1, 4) from a zero extent, maxX becomes 3 and maxY 7,
   * while minX and minY stay 0. With fewer than two points the loop doesn't run, but addPolyLine2D
   * is still called.
   */
  public void drawLines(){
  
    for(int  m = 0; m < _xData.size()-1; m++){
      double x1 = _xData.get(m);
       double x2 = _xData.get(m+1);
       double y1 = _yData.get(m);
       double y2 = _yData.get(m+1);
       maxX = Math.max(maxX, Math.max(x1, x2));
       maxY = Math.max(maxY, Math.max(y1, y2));
       minX = Math.min(minX, Math.min(x1, x2));
       minY = Math.min(minY, Math.min(y1, y2));
      
    }
    _xyController.addPolyLine2D(_xData, _yData);
    _drawPanel.updateDisplayAndPixelTransforms();
      
     
  }
                                            
  
  public void readFile(String fileName){
    BufferedReader br = null;
    try{
      br = new BufferedReader(new FileReader(fileName));
      String line; 
    
    while((line = br.readLine())!=null){
      StringTokenizer st = new StringTokenizer(line);
      while(st.hasMoreTokens()){
      	 double xValue = Double.parseDouble(st.nextToken());
         double yValue = Double.parseDouble(st.nextToken());
      	 _xData.append(xValue);
         _yData.append(yValue);
      }
    } 
      
    }catch(Exception e){e.printStackTrace();}
    finally{
      IOUtilities.closeQuietly(br);
    }
      
  }
                                            
  
  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    setVisible(false);
    dispose();
  }
                                              
  // Variables declaration - do not modify
  private JButton jButtonRefresh;
  private JCheckBoxMenuItem jCheckBoxMenuItemVIewAxes;
  private JCheckBoxMenuItem jCheckBoxMenuItemViewCoords;
  private JCheckBoxMenuItem jCheckBoxMenuItemXLines;
  private JCheckBoxMenuItem jCheckBoxMenuItemYLines;
  private JCheckBoxMenuItem jCheckBoxViewLinePoints;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JMenuBar jMenuBar1;
  private JMenu jMenuEdit;
  private JMenuItem jMenuItemAddLine;
  private JMenuItem jMenuItemLoad;
  private JMenuItem jMenuItemLoadCsvFile;
  private JMenuItem jMenuItemRunScript;
  private JMenuItem jMenuItemSaveAsImage;
  private JMenuItem jMenuItemScaleXAxis;
  private JMenuItem jMenuItemScaleYAxis;
  private JMenuItem jMenuItemSetAxisTitles;
  private JMenuItem jMenuItemSetTitle;
  private JMenu jMenuOptions;
  private JMenuItem jMenuSaveAsCsv;
  private JMenu jMenuView;
  private JPanel jPanel2;
  private JPanel jPanel4;
  private JTextField jTextField6;
  private JTextField jTextField7;
  // End of variables declaration
  
  
  
  public void addPolyLine2D(doubleVector x, doubleVector y){
  	// Called by the dialogs through xyInterface; each forwarding method from here on changes the
  	// controller or render, then rebuilds the transforms or repaints so the change shows.
  	_xyController.addPolyLine2D(x,y);
  	_drawPanel.updateDisplayAndPixelTransforms();
  }
  
	public void addLine2D(double x1, double y1, double x2, double y2){
		_xyController.addLine2D(x1,y1,x2,y2);
		_drawPanel.updateDisplayAndPixelTransforms();
		
	}
	 
  
  
  
	/**
	 * Only clears the axes in the controller, with no repaint, so callers follow it with a setter
	 * that rebuilds the transforms, as the PLOT, SCALE and load paths do.
	 */
	public void clearAxes(){
		_xyController.clearAxes();
	}
  
	public void setXAxisTitle(String xTitle, Font font, Color color){
		// The title panels keep text, font and colour themselves; the repaint draws them with the
		// new values.
		_xPanel.setXTitle(xTitle);
		_xPanel.setXTitleColor(color);
		_xPanel.setXTitleFont(font);
		_xPanel.repaint();
  	}
  
	public void setYAxisTitle(String yTitle, Font font, Color color){
		_yPanel.setYTitle(yTitle);
		_yPanel.setYTitleColor(color);
		_yPanel.setYTitleFont(font);
		_yPanel.repaint();
  	}
  
  
	public void changeColor(int o, Color color){
		_xyRender.changeColor(o, color);
		_drawPanel.repaint();
	}
	
	public void drawXLines(){
		_xyRender.drawXLines();
		_drawPanel.repaint();
	}
          
  
	public void setLineStroke(int m, float strokeWidth, boolean dash){
		_xyRender.setLineStroke(m, strokeWidth, dash);
		_drawPanel.repaint();

	}
 
	public void setPlotTitle(String plotTitle){
		_plotTitlePanel.setPlotTitle(plotTitle);
		_plotTitlePanel.repaint();
	}
	public void setAxesScaleX(double xi, double xf){
		// Setting a scale also turns both tick sets on, so ticks reappear even after the axes were
		// cleared.
		_xyController.setAxesScaleX(xi,xf);
		_xyController.setXTicks(true);
		_xyController.setYTicks(true);
		_drawPanel.updateDisplayAndPixelTransforms();
	
	}
	public void setAxesScaleY(double yi, double yf){
		_xyController.setAxesScaleY(yi,yf);
		_xyController.setXTicks(true);
    	_xyController.setYTicks(true);
    	_drawPanel.updateDisplayAndPixelTransforms();
	}
	
	public void setXRange(int xRange){
		_xyController.setXRange(xRange);
		_drawPanel.updateDisplayAndPixelTransforms();
		
	}
	
	
	public void setYRange(int yRange){
		_xyController.setYRange(yRange);
		_drawPanel.updateDisplayAndPixelTransforms();
	}
	
	public void setYAxisXIntersection(double yIntersection){
		_xyController.setYAxisXIntersection(yIntersection);
		_drawPanel.updateDisplayAndPixelTransforms();
	}
	  
	
	public void setXAxisYIntersection(double xIntersection){
		_xyController.setXAxisYIntersection(xIntersection);
		_drawPanel.updateDisplayAndPixelTransforms();
	}
	
	
	public void setName2(String name, float x, float y){
		// The controller adds the string at (x, y); the rebuilt transforms and the repaint make it
		// visible.
		_xyController.setName2(name,x,y);
		_drawPanel.updateDisplayAndPixelTransforms();
	}
	
	
	public void refresh(){
		_drawPanel.repaint();
	}
	
	
	public void pixelToWorld(double[] x, int n)
    throws NoninvertibleTransformException {
         // Converts n points, packed as consecutive x, y pairs in the array, from pixels to world
         // coordinates in place, using the drawing panel's transforms.
         _drawPanel.pixelToWorld(x,n);
    }
    
    // private components declared here
    
    public class DrawPanel extends JPanel implements ComponentListener, MouseMotionListener, MouseListener{
    	
    	/**
    	 * This panel's own display-to-pixel transform, rebuilt on resize; it stays the identity
    	 * until the first resize to at least 2 by 2 pixels.
    	 */
    	private AffineTransform _afDisplayCoordinatesToPixels;
    	/**
    	 * Scratch pair for the mouse position, converted in place on every move.
    	 */
    	private double[] _xt = new double[2];
    	/**
    	 * Two corner points, x, y then x + 6, y + 6 in pixels, converted in place to world
    	 * coordinates for hit tests.
    	 */
    	private double[] _hitTestWorld = new double[4];
    	private DecimalFormat _df;
    	private String _currentString = ""; // the value of the string grabbed to be dragged
    	private int _currentObject = -1; // index of the grabbed display object
    	
    	public DrawPanel(){
    		super();
    		// The pattern has no integer digit and three decimals, so 3.14159 shows as 3.142 and
    		// 0.5 as .500.
    		_df = new DecimalFormat(".000");
    		_afDisplayCoordinatesToPixels = new AffineTransform();
    		this.addComponentListener(this);
    		this.addMouseMotionListener(this);
    		this.addMouseListener(this);
    	}	
    	
       /**
        * Recomputes only the pixel stage for the current size and hands it to the render; the
        * normalized-to-display stage is left as it is, since a resize doesn't change the data.
        */
       public void redoDisplayToPixelsTransform(){
        	int width  = getWidth();
        	int height = getHeight();
        
    		setUpDisplayToPixelTransform(width, height, _afDisplayCoordinatesToPixels);
    		
    		_xyRender.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
    		 repaint();
    	}
    	
    	public void updateDisplayAndPixelTransforms(){
    		// Both stages are refreshed: the render first recomputes normalized-to-display from
    		// the controller's current objects and scales, then receives the pixel transform
    		// again. Every data or axis change made through the frame ends here.
    		_xyRender.updateNormalizedCoordinatesToDisplay();
    		updatePixelTransform();
    	}
   
       
        public void updatePixelTransform() {
            _xyRender.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
            repaint();
    	}
    
        
         
        public void paint(Graphics g) {
            // The background is filled with the panel colour before the render draws, and the
            // point and coordinate overlays come last so they sit on top of the lines.
            Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         	g2.setColor(getPanelColor());
        	g.fillRect(0,0,getWidth(),getHeight());
            _xyRender.draw(g2);
            if(SHOW_LINE_POINTS){
            	_xyRender.drawPoint(g2);
            }
            
                
            if(SHOW_LINE_COORDS){
            	_xyRender.drawCoordinates(g2);
            }
    	}
        
        public void componentHidden(ComponentEvent e) {
    		
    	}
    
      
        public void componentMoved(ComponentEvent e) {
    		
    	}
    
    	
        public void componentResized(ComponentEvent e) {
    		// The title panels are repainted too, because they size with the frame and draw
    		// relative to their own width and height.
    		redoDisplayToPixelsTransform();
    		_yPanel.repaint();
    		_xPanel.repaint();
       	}
    
    	
        public void componentShown(ComponentEvent e) {
    	}
    
    	
        /**
         * A middle-button drag over a non-empty label removes that label and adds it again at the
         * cursor, passing the pixel position as float coordinates. The hit test runs again on each
         * drag event at the new cursor position.
         */
        public void mouseDragged(MouseEvent e) {
       		double x = e.getX();
       		double y = e.getY();
       	
			// the mouse in one of the click modes?
			if((0 < (e.getModifiers() & B2))){
				// a string under the cursor is moved to the new position
		 	if(selShape(x, y)){
				float xn = (float)x*1.0f;
              			float yn = (float)y * 1.0f;

              			// remove the current object from the render and add it again at the new position
              			deleteDisplayObject(_currentObject);
              			_xyController.setName2(_currentString, xn, yn);
              			_drawPanel.repaint();
		
			}
          
      }

    
    
    }
        
        public void mouseMoved(MouseEvent e) {
       		double x = e.getX();
       		double y = e.getY();
       		// The pixel position is written into _xt and converted there, so _xt holds world
       		// coordinates after the call.
       		_xt[0] = x;
       		_xt[1] = y;
       		showWorldCoordinates(_xt);
       		
    	}
    
    	
        /**
         * Only a left-button click with a count above 1 selects; single clicks and other buttons
         * are ignored.
         */
        public void mouseClicked(MouseEvent e) {
        	double x = e.getX();
        	double y = e.getY();
        	// the mouse in one of the click modes?
			if((0 < (e.getModifiers() & B1))){
				// the user has clicked twice ?
				if(e.getClickCount() > 1){
               	    selLine(x,y);	
				}
		}
          
		}
    	
        public void mouseEntered(MouseEvent e) {
        		
    	}
    
    	
        public void mouseExited(MouseEvent e) {
        	
    	}
    
    	
        public void mousePressed(MouseEvent e) {
    	}
    
    	
        public void mouseReleased(MouseEvent e) {
    	}
    	
    	
    	/**
    	 * The box runs from the click to 6 pixels right and down, and both corners become world
    	 * points before the render's hit test, which returns a line index or -1. The index is
    	 * printed to standard output, and a hit opens the properties dialog for that line at the
    	 * click's pixel position.
    	 */
    	public void selLine(double x, double y){
    		try{
				_hitTestWorld[0] = x;
       			_hitTestWorld[1] = y;
       			_hitTestWorld[2] = x + 6;
       			_hitTestWorld[3] = y + 6;
       			
              	
              	pixelToWorld(_hitTestWorld, 2);
              	int m =  _xyRender.hitTest(x,y, 4, 4,  _hitTestWorld);
               System.out.println(m);
              	if(m != -1){
    				selectLine(m, x,y);
    			}
           }catch(Exception e){e.printStackTrace();}
         }
        
        /**
         * Same box as selLine but with 8 by 8 as the hit size. It returns true only for an object
         * whose string value is non-null and not blank, after recording it in _currentString and
         * _currentObject for the drag; a miss, a blank string or an exception give false.
         */
        public boolean selShape(double x, double  y){
        	boolean result=false;
            try{
				_hitTestWorld[0] = x;
       			_hitTestWorld[1] = y;
       			_hitTestWorld[2] = x + 6;
       			_hitTestWorld[3] = y + 6;
       			
              	
              	pixelToWorld(_hitTestWorld, 2);
              	// m holds the index of the hit object
            	int m =  _xyRender.hitTest(x,y, 8, 8,  _hitTestWorld);

            	if(m != -1){
            		_currentString  = getStringValue(m); 
    			// check that the string is not empty or null
            		if(null != _currentString){
            			if(_currentString.trim().length() != 0){
        				_currentObject = m;
           			
           			result = true;
    				return result;
            			}
            		}
    			}
            	
           }catch(Exception e){e.printStackTrace(); return result;}
            
        
            
            return result;
        }
       
       public void deleteDisplayObject(int index){
   	 _xyController.deleteDisplayObject(index);
   }
       
       public String getStringValue(int index){
   	return _xyRender.getStringValue(index);
   }
       
       
       public void selectLine2(int index){
       	// Recolours the object at index through the render's one-argument changeColor, then
       	// repaints.
       	_xyRender.changeColor(index);
            _drawPanel.repaint();
    		
    	}
    	
    	public void showWorldCoordinates(double[] x){
    		// x holds pixel coordinates on entry and world coordinates after; the fields show them
    		// with three decimals.
    		try{
    			pixelToWorld(x);
              		jTextField6.setText(_df.format(x[0]));
              		jTextField7.setText(_df.format(x[1]));
           }catch(Exception e){e.printStackTrace();}
         }
        
        
        
        public void pixelToWorld(double[] x)
      throws NoninvertibleTransformException {
           // Two stages in order: undo the pixel transform to get display coordinates, then let
           // the render map display to world.
           pixelToDisplay(x);
           _xyRender.displayToWorld(x);
      }
  
      public void pixelToWorld(double[] x, int n)
      	throws NoninvertibleTransformException {
           pixelToDisplay(x, n);
           _xyRender.displayToWorld(x, n);
      }


       	public void pixelToDisplay(double[] x) {
        	try{
        		// Inverts this panel's display-to-pixel transform on the first point in place. For
        		// an 800 by 600 panel, pixel (400, 300) gives display (0, 0) and pixel (0, 600)
        		// gives (-1, -1). A non-invertible transform is printed, not rethrown.
        		_afDisplayCoordinatesToPixels.inverseTransform(x, 0, x, 0, 1);
        	}catch(Exception e){e.printStackTrace();}
        }

        
        public void pixelToDisplay(double[] x, int n) {
        	try{
        		// Same as above for n points stored as consecutive x, y pairs.
        		_afDisplayCoordinatesToPixels.inverseTransform(x, 0, x, 0, n);
        	}catch(Exception e){e.printStackTrace();}
          }
         
          
    }
    
    
   
            
            
     /**
      * Draws the x title under the plot in its own font and colour on the panel colour. The
      * setters are private but reachable from the enclosing frame, whose setXAxisTitle calls them.
      */
     public class XTitlePanel extends JPanel{
     	private String _xTitle ="";
     	private Font _xFont;
     	/**
     	 * White by default, while the y title and plot title default to black.
     	 */
     	private Color _xColor=Color.white;
     	
     	private void setXTitleFont(Font font){
     		_xFont = font;
     	}
     	
     	private Font getXTitleFont(){
     		return _xFont;
     	}
     	
     	private void setXTitleColor(Color color){
     		_xColor = color;
     	}
     	private Color getXTitleColor(){
     		return _xColor;
     	}
     	
     	
     	
     	private void setXTitle(String title){
     		_xTitle = title;
     	}
     	private String getXTitle(){
     		return _xTitle;
     	}
     	
    	public XTitlePanel(){
    		super();
    	
    		_xFont = new Font("Arial",Font.BOLD,15);
    	}	
    	
          
        public void paint(Graphics g){
      
        	Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        	g2.setColor(getPanelColor());
        	g2.fillRect(0,0,getWidth(),getHeight());
        	g2.setColor(getXTitleColor());
        	g2.setFont(getXTitleFont());
         	// After the shift the string starts at (width / 2 + 20, 20), so on an 800-pixel panel
         	// the baseline begins at x = 420, just right of centre, 20 pixels from the top.
         	g2.translate(getWidth()/2,10);
         	g2.drawString(getXTitle(),20,10);
         	// shift the graphics back horizontally
         	g2.translate(-getWidth()/2,0);
        }
     }
     
     
     
     public class YTitlePanel extends JPanel{
     	private Font _yTitleFont;
     	/**
     	 * Black by default; setYAxisTitle replaces text, font and colour together.
     	 */
     	private Color _yTitleColor=Color.black;
     	private String _yTitle ="";
     	
     	private void setYTitleFont(Font font){
     		_yTitleFont = font;
     	}
     	
     	private Font getYTitleFont(){
     		return _yTitleFont;
     	}
     	
     	private void setYTitleColor(Color color){
     		_yTitleColor = color;
     	}
     	private Color getYTitleColor(){
     		return _yTitleColor;
     	}
     	
     	private void setYTitle(String title){
     		_yTitle = title;
     	}
     	private String getYTitle(){
     		return _yTitle;
     	}
     	
    	public YTitlePanel(){
    		super();
    		
    		_yTitleFont = new Font("Arial", Font.BOLD, 15);
    	}	
    	
    	
        
    
          /** Draws the y title rotated by a quarter turn, centred in the panel. */
      	public void paint(Graphics g) {
      		
      		Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         	
        	g2.setColor(getPanelColor());
        	
        	g2.fillRect(0,0,getWidth(),getHeight());
        
         	Font theFont = getYTitleFont();
           	FontRenderContext frc = g2.getFontRenderContext();
           	int width  = getWidth();
        	int height = getHeight();
        	// Moving the origin to the centre makes the rotation pivot there. The glyph outline
        	// starts at the origin, so the text begins at the centre and, turned by minus a
        	// quarter turn, runs upward, reading from bottom to top.
        	g2.translate(width/2, height/2);
        	// create a GlyphVector and then transform it
     	
            GlyphVector gv = theFont.createGlyphVector(frc, getYTitle());
            double angle = -Math.PI / 2;
            AffineTransform af = new AffineTransform();
            af.setToIdentity();
            af.rotate(angle);
            Shape s = af.createTransformedShape(gv.getOutline());
        	g2.setColor(getYTitleColor());
         	g2.setFont(getYTitleFont());
         	// The rotated outline is filled as a shape, so its glyphs come from theFont and only
         	// the colour set on g2 affects it.
         	g2.fill(s);
         
         	// put the graphics origin back to normal
         	g2.translate(-width/2, -height/2);
      	 
      	}
    			
   	}    
   	
   	/**
   	 * Draws the plot title in a bold 20-point font on the panel colour; setPlotTitle only stores
   	 * the text, so callers repaint afterwards.
   	 */
   	public class PlotTitlePanel extends JPanel{
   		private String _plotTitle ="";
     	private Font _font;
     	private Color _plotTitleColor=Color.black;
   		
   		public PlotTitlePanel(){
   			super();
   			_font = new Font("TimesNewRoman", Font.BOLD, 20);
   		}
   		public String getPlotTitle(){
   			return _plotTitle;
   		}
   		
   		public void setPlotTitle(String plotTitle){
   			_plotTitle = plotTitle;
   		}
   		
   		public void paint(Graphics g) {
      		
      		Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         	
        	g2.setColor(getPanelColor());
        	
        	g2.fillRect(0,0,getWidth(),getHeight());
        	g2.setFont(_font);
        	g2.setColor(_plotTitleColor);
        	// The baseline sits at y = 50, the panel's preferred height, and x starts 50 pixels
        	// left of centre, so on an 800-pixel panel the text begins at x = 350.
        	g2.drawString(getPlotTitle(),getWidth()/2 - 50,50);
        	
        	}
   			
   		}
   	
}
