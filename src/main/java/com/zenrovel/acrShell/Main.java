/*
 * Holds the application's global state as static fields and runs its startup sequence. main sets
 * the locale, may redirect console output, checks for Java 3D, runs init and init2, shows the
 * splash screen, reads the command line twice around the user properties file and init3, loads
 * ACRINIT, and then either installs a license or creates the shell. Settings live in static fields
 * plus three Properties tables (user, project, geometry) that other classes reach through the
 * static accessors here. Projects are registered in the user properties under keys
 * "project.<application>.<number>" whose values are .apj paths; open, copy, rename, import, delete
 * and save all go through that registry and rewrite files on disk.
 */
package com.zenrovel.acrShell;

import bsh.Interpreter;
import bsh.util.JConsole;

import com.zenrovel.LnF.ACRiTheme;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.AcrTimer;
import com.zenrovel.utils.FreeFormTokenizer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class Main {

	/**
	 * Text appended to the window title; init replaces it with "  Build [" + build.date + "]" read
	 * from the /build_date.properties resource, and keeps the default when that key is absent.
	 */
	private static String VERSION_INFO = "  Build {2020:04:01}";
        /**
         * Cutoff compared with the current date by isLicenseExpired, which reports expiry once
         * today is after it.
         */
        private       static java.util.Date _expirationDate = new java.util.Date(504, 9, 27);
	/**
	 * Set to true in init only when the acri.express system property is exactly "1"; createShell
	 * uses it to choose the edition mark in the title, and init3 uses it to keep the 32-bit
	 * executable name on Windows.
	 */
	static private boolean IS_EXPRESS = false;
        /**
         * Shared BeanShell interpreter built around a JConsole by the static block below; it stays
         * null if that construction throws. createShell binds the shell object into it under the
         * variable name "acrShell".
         */
        public static Interpreter Bsh_Interpreter;
        static{
            Interpreter interpreter = null;
            try{
                interpreter = new Interpreter (new JConsole());
            }
            catch (Throwable t){
                t.printStackTrace();
            }
            Bsh_Interpreter = interpreter;
        }

	/**
	 * Main window, set by createShell; it stays null until then, which is why setStatus and
	 * getCaptureRectangle check it before use.
	 */
	static private acrShell _theShell;
	/**
	 * Result of processAcrinit; startup exits with status 1 if it is null or not initialized, so
	 * later code can rely on it once the shell exists.
	 */
	static private AcrInit _acrinit;
	static private SplashScreen _splashScreen;

	static private boolean _is2D;
	static private boolean _isCartesian;

	/**
	 * Has two roles: parseUserProperties sets it to the next free project number, while
	 * openProject and deleteProject set it to the number they act on. saveUserProps and
	 * copyProject register projects under whatever value it holds at that moment.
	 */
	static private int _projectNumber;
	/**
	 * Number of "project.<application>." keys counted by the last parseUserProperties call,
	 * including keys whose suffix is not a number.
	 */
	static private int _totalNumberOfProjects;
	static private int _gridlessEnabledMode;

	static private boolean _isModified;

	static private boolean _isFlowEnabled;
	static private boolean _isMassTransferEnabled;
	static private boolean _isHeatTransferEnabled;
	static private boolean _isHotFlowEnabled;
	static private boolean _isForcedConvectionEnabled;
	static private boolean _isSinkEnabled;
	static private boolean _isSteadyState;
	static private boolean _isTransient;
	static private boolean _isSolidConjugateHTEnabled;
	static private boolean _isVariableDensity;
	static private String _density;
	static private boolean _isUniformDensity;
	static private boolean _isTurbulent;
	static private boolean _isLaminar;
	static private boolean _isAerosolEnabled;
	static private boolean _isSaturatedFlow;
	static private boolean _isFreeSurfaceFlow;
	static private boolean _isVadoseZone;
	static private boolean _isMultiphaseFlow;
	static private boolean _showWelcomeScreen;
	private static Boolean _showSplashScreen;

	static private String _currentWorkingDirectory;
	static private String _userHomeDirectory;
	/**
	 * Count of user property keys that do not carry the project prefix, recomputed by
	 * parseUserProperties.
	 */
	static private int _nonProjectUserPropertyCount;
	/**
	 * Read from int.showLastProject; any non-zero value, together with a valid _lastProjectNumber,
	 * makes startup reopen that project instead of showing the opening dialog.
	 */
	static private int _showLastProject;
	static private int _lastProjectNumber;

	// Set from the acri.dir system property or the -installation command line option;
	// falls back to the current working directory.
	static private String _installationDirectory;

        static private String _application;
	static private String _userPropertiesFile;
	static private String _geometryPropertiesFile;

	static private String _exeName;
	/**
	 * Contents of the per-user properties file; processUserProperties replaces it with a new,
	 * possibly empty table, so getUserProperty can be called safely after that point.
	 */
	static private Properties _userProperties;
	/**
	 * Geometry settings table, created lazily by setGeometryProperty and replaced with an empty
	 * table by openProject.
	 */
	static private Properties _geometryProperties;
	static private boolean _isVisualizerOnlyMode;
    static private boolean _suppressWizardAtStartup;
    static private boolean _runFreeFormScriptAtStartup;
    static private String  _freeFormScriptFileName;

	/**
	 * Settings of the open project as loaded from its .apj file; the setters for dimension,
	 * coordinate system, dataset type, grid files and executable write into it, and doSave stores
	 * it back.
	 */
	static private Properties _projectProperties;

	static private String _projectDirectory;
	static private String _defaultProjectsDirectory;
        static private String _projectName;
	static private int _datasetType;
	/**
	 * Grid file names in the order given to setGridFileNames; entry i is also stored as
	 * project.GridFile.(i+1).
	 */
	static private String[] _gridFiles;

	static private String _auxFilesDirectory;
	static private String _importFilesDirectory;
	static private String _sampleProjectsDirectory;
        static private boolean _afterOpenDialogVisibility;
        static private boolean _showHelpAutomatically;
	static private String _commandsFile;
	static private int _initShellPositionX;
	static private int _initShellPositionY;
	static private int _initShellWidth;
	static private int _initShellHeight;

	static private int _initVisualizerPositionX;
	static private int _initVisualizerPositionY;
	static private int _initVisualizerWidth;
	static private int _initVisualizerHeight;

	static private String _java_home;
	static private String _java_version;

	static private String _java_class_path;

	static private String _os_name;
	static private String _os_arch;
	static private String _os_version;

	static private String _file_separator;
	static private String _line_separator;
	static private String _user_name;
	/**
	 * Project numbers parallel to the array returned by getUserProjectNames; both are reordered
	 * together by the sort, so _index[k] is the number of the k-th name.
	 */
	static private int [] _index;

	static private String _initShellTitle;
	static private String _legacyFile;
	/**
	 * Commands text at the last save, set by doSave; init2 starts it as an empty string.
	 */
	static private String _contentsAtSave;
	static private boolean _isFreeConsole;

        static private boolean _isSmallWindows;
        static private boolean _useJava2D = false;


    /**
     * Printed by processCmdLineArgs when any argument ends with "help" or "?", after which the JVM
     * exits with status 0.
     */
    private final static String HELP_ON_ARGS =
	"Usage:\t-help or -? : this message.\n" +
	"\t-nogui     : suppress GUI, enter batch mode.\n" +
	"\t-properties FileName : set the name of the user properties file.\n" +
        "\t-application ApplicationName : set the ACRi application (answer, porflow, tidal etc.)\n" +
	"\t-installation DirectoryName : set the ACRi installation directory (acri.dir property)\n" +
	"\t-directory dirName : set the projects / aux directory\n" +
        "\t-executable exeName : set the name of the application executable or script.\n" +
        "\t-small : Use small windows.\n" +
        "\t-fontsize n : set the default font sizes to n\n" +
	"\t-nowizard : Suppress Wizard at startup.\n" +
	"\t-script filename : run FreeFormScript from filename at startup.\n" +
	"\t-nostd : disable Java console stdout and stderr.\n" +
	"\t-license (or -install license : install / update license.\n"
	;

	/**
	 * 0 by default; processCmdLineArgs sets 1 when an argument ends with "java".
	 */
	static private int _graphicsMode;

	/**
	 * Browser commands tried in order by showHtmlPage on
	 * systems other than Windows.
	 */
	public static final String[] UNIX_BROWSERS = {
		"firefox",
		"seamonkey",
		"mozilla",
		"netscape",

		"/usr/local/bin/firefox",
		"/usr/bin/firefox",
		"/usr/local/firefox/bin/firefox",
		"/usr/local/bin/seamonkey",
		"/usr/bin/seamonkey",
		"/usr/local/seamonkey/bin/seamonkey",
		"/usr/local/bin/mozilla",
		"/usr/bin/mozilla",
		"/usr/local/mozilla/bin/mozilla",
		"/usr/local/bin/netscape",
		"/usr/bin/netscape",
		"/usr/local/netscape/bin/netscape",
	} ;

	/**
	 * Set by processCmdLineArgs for -install or -license; main then shows the license dialog
	 * instead of creating the shell.
	 */
	static private boolean _bInstallLicense = false;

	private Main(){
	}

	/* For using from other classes */
	public static void setSplashText( String text ){
		// Works only while the splash screen exists: showSplashScreen creates it and
		// disposeSplashScreen, at the end of main, sets the field back to null.
		_splashScreen.setSplashText( text );
	}
	public static SplashScreen getSplashScreen(){
		return _splashScreen;
	}

	/**
	 * Sets the console title, routes System.out and System.err into the console window, then shows
	 * and hides that window with a 10 ms pause after each step; interruptions during the pauses
	 * are ignored.
	 */
	private static void setSystemOutAndErrToAcrSystem(){

		AcrSystem.setTitle( "Console: CFDStudio" );
		AcrSystem.replaceSystemOutAndErr();
		AcrSystem.setVisible( true );
		try{
			Thread.sleep(10);
		}catch( Exception ex ){
			;
		}
		AcrSystem.setVisible( false );
		try{
			Thread.sleep(10);
		}catch( Exception ex ){
			;
		}

	}

	private static void showSplashScreen(){
		// The splash window is owned by a new Frame that is never shown; setApplication is called
		// before the window becomes visible.
		_splashScreen = new SplashScreen( new Frame() );

		_splashScreen.setApplication();
		_splashScreen.setVisible( true );
	}

	private static void disposeSplashScreen(){
		// Hides, disposes and clears the splash, so setSplashText and getSplashScreen no longer
		// have a window to work with afterwards.
		_splashScreen.setVisible( false );
		_splashScreen.dispose();
		_splashScreen = null;
	}


	private static void createShell() throws Exception{
		// The title joins a fixed product prefix, the upper-cased _application, the edition mark
		// from isExpress and VERSION_INFO, plus an evaluation suffix when AcrInit reports an
		// evaluation copy. For "porflow", not express, the middle reads "PORFLOW (R)".
		_splashScreen.setSplashText( "Creating the shell ..." );
		String edition = "";
		if ( isExpress() ){
			edition = " Express (R)";
		}else{
			edition = " (R)";
		}

		if ( AcrInit.isEvaluationCopy() ){
			_initShellTitle = "CFDStudio/" + _application.toUpperCase() + edition + VERSION_INFO +
				"  Evaluation Version.";
		}else{
			_initShellTitle = "CFDStudio/" + _application.toUpperCase() + edition + VERSION_INFO;
		}
		// The shell is created only after _initShellTitle is set, because getInitialShellTitle is
		// read back later; the new shell is then exposed to scripts through the shared
		// interpreter.
		_theShell = acrShell.createAcrShell( "new" );
		Bsh_Interpreter.set( "acrShell", _theShell );

	}


    /**
     * Startup order matters: locale first, then output redirection, the Java 3D check, defaults
     * from system properties, the splash screen, command-line and user-property processing,
     * ACRINIT, and finally either the license dialog or the shell.
     */
    public static void main(String[] args)  {
		init0(); // sets the default locale

		// -nostd is recognised here only when it is the first argument; processCmdLineArgs has no
		// case for it.
		if ( args.length > 0 && args[0].startsWith( "-nostd" ) ){
			System.out.println( "Not replacing stdout and stderr." );
		}else{
			System.out.println( "Replacing stdout and stderr." );
			setSystemOutAndErrToAcrSystem();
		}

		// Exits the JVM with status 3 when Java 3D cannot be found or inspected, so nothing below
		// runs without it.
		CheckForJava3D();
		AcrTimer.init();
		try{
			init();
			init2();
			showSplashScreen();

			processCmdLineArgs(args); // -application, -installation, -properties before they are used
			processUserProperties();
			init3();
			// Second pass over the same arguments, so that options such as -directory and
			// -executable override values restored from the user properties and defaults filled in
			// by init3; -help would already have exited during the first pass.
			processCmdLineArgs(args);

			_splashScreen.setSplashText( "Loading ACRINIT ..." );
			processAcrinit();
			// The license path never creates the shell, so setStatus falls back to stderr and no
			// project dialogs appear.
			if ( _bInstallLicense ){
				doInstallLicense();
			}else{
				createShell();
				// -nowizard and -script both suppress the opening dialog; otherwise it is queued
				// on the event thread.
				if ( !_suppressWizardAtStartup )
					doShowOpenProjectDialogsIn_acrShell();
				if ( _runFreeFormScriptAtStartup )
					runScript();
			}
		}catch( Throwable ex ){
			// Any failure during startup is printed and shown on the splash, which is then
			// disposed right after.
			ex.printStackTrace();
			_splashScreen.setSplashText( "Error: " + ex.getMessage() );
		}
		// Runs on both the success and failure paths; work queued with invokeLater runs later on
		// the event thread, independently of this disposal.
		disposeSplashScreen();
    }
	private static void runScript(){
		// Deferred to the event thread so it runs once the shell exists; the file name defaults to
		// "script.cfd" unless -script supplies one.
		SwingUtilities.invokeLater( new Runnable(){
			public void run(){
				_theShell.runScript( _freeFormScriptFileName );
			}
		});

	}
	public static void doInstallLicense(){
		_splashScreen.setVisible( false );
		// Shows the splash's replacement: a standalone license dialog rooted at the installation
		// directory.
		InstallLicenceDialog ild = new InstallLicenceDialog( _installationDirectory );
		ild.setStandalone();
		ild.show();
	}
	private static void doShowOpenProjectDialogsIn_acrShell(){
			SwingUtilities.invokeLater( new Runnable(){
				public void run(){
					doShowOpenProjectDialogsIn_acrShell_helper();
				}
			});
	}
	private static void doShowOpenProjectDialogsIn_acrShell_helper(){
		// Reopens the last project only when int.showLastProject was non-zero and
		// int.lastProjectNumber was read; if openProject fails, for example because the .apj file
		// no longer exists, the opening dialog is shown instead.
		if (_showLastProject == 0 || _lastProjectNumber == -1) {
			_theShell.showOpeningDialog();
		} else {
			if ( !openProject(_lastProjectNumber) )
				_theShell.showOpeningDialog();
		}
	}

	private static void init0(){
		try {
			// Runs before any output or parsing so later code formats with this default; the
			// -french option replaces it during argument processing.
			Locale.setDefault(new Locale("us", "US"));		//set default locale to us
		} catch ( Throwable ex ) {
			System.err.println( ex.getMessage() );
			Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	private static void init(){
		// Resets every flag and path to its default before reading system properties; runs once,
		// before the splash screen exists, so problems are reported through dialogs and stderr.
		_graphicsMode = 0;
                _isSmallWindows = false;
		_is2D = true;
		_isCartesian = true;
		_theShell = null;
		_acrinit = null;

		_gridlessEnabledMode = 2;

		_isModified = false;
		_showWelcomeScreen = true;
		_showSplashScreen = new Boolean(true);
		_currentWorkingDirectory = null;
		_installationDirectory = null;
		_userHomeDirectory = null;

		_userPropertiesFile = null;
		_geometryPropertiesFile = null;

		_application = null;

		_exeName = null;
		_userProperties = null;

		_isVisualizerOnlyMode = false;
                _suppressWizardAtStartup = false;
                _runFreeFormScriptAtStartup = false;
                _freeFormScriptFileName = "script.cfd";

		_isFlowEnabled = true;
		_isMassTransferEnabled = false;
		_isHeatTransferEnabled = false;
		_isHotFlowEnabled = false;
		_isForcedConvectionEnabled = false;
		_isSinkEnabled = false;
		_isSteadyState = true;
		_isTransient = false;
		_isSolidConjugateHTEnabled = false;
		_isVariableDensity = false;
		_density = null;
		_isUniformDensity = true;
		_isTurbulent = false;
		_isLaminar = true;
		_isAerosolEnabled = false;
		_isSaturatedFlow = true;
		_isFreeSurfaceFlow = false;
		_isVadoseZone = false;
		_isMultiphaseFlow = false;

		_isFreeConsole = true;

		_defaultProjectsDirectory = null;
		_sampleProjectsDirectory = null;
		_projectDirectory = null;
		_auxFilesDirectory = null;
		_importFilesDirectory = null;
		_commandsFile = null;
		_projectName = null;
		_projectNumber = 1;
		_totalNumberOfProjects = 0;
		_nonProjectUserPropertyCount = 0;
		_showLastProject = 0;
		_lastProjectNumber  = -1;
		_afterOpenDialogVisibility = true;
		_showHelpAutomatically = false;
		_datasetType = -1;
		_initShellPositionX = 0;
		_initShellPositionY = 0;
		_initShellWidth = 0;
		_initShellHeight = 0;
		_initVisualizerPositionX = 0;
		_initVisualizerPositionY = 0;
		_initVisualizerWidth = 0;
		_initVisualizerHeight = 0;

		try{
			Properties systemProperties = System.getProperties();

			// file.separator must be read before anything else, because fixDirectoryNames appends
			// _file_separator and the lines below already call it.
			_file_separator = systemProperties.getProperty("file.separator");
			_java_home = fixDirectoryNames( systemProperties.getProperty("java.home") );
			_java_version = systemProperties.getProperty("java.version");
			_java_class_path = systemProperties.getProperty("java.class.path");
			_os_name   = systemProperties.getProperty("os.name");
			_os_arch   = systemProperties.getProperty("os.arch");
			_os_version=systemProperties.getProperty("os.version");
			_line_separator=systemProperties.getProperty("line.separator");
			_user_name=systemProperties.getProperty("user.name");

			// Directory values are kept with a trailing separator, for example user.home "/home/u"
			// becomes "/home/u/", so later code can append file names directly.
			_userHomeDirectory = fixDirectoryNames( systemProperties.getProperty("user.home") );
			_currentWorkingDirectory = fixDirectoryNames( systemProperties.getProperty("user.dir") );
			_installationDirectory = fixDirectoryNames( systemProperties.getProperty("acri.dir") );

			_application = systemProperties.getProperty("acri.application");
			if ( null == _application || _application.length() < 1 ){
				_application = "cfdstudio";
			}
			// The application name is lower-cased and must start with one of four known names;
			// "PorFlow2" becomes "porflow2" and is kept, while an unknown value such as "xyz" is
			// reported and replaced by "answer".
			_application = _application.toLowerCase();
			if ( !(	_application.startsWith( "answer" ) ||
					_application.startsWith( "porflow" ) ||
					_application.startsWith( "tidal" ) ||
                    _application.startsWith( "cfdstudio" ) )){
				System.err.println( "Unknown application: " + _application );
				_application = "answer";
			}

			// The executable from acri.executable may be null here; init3 later builds a default
			// name when nothing else has set one.
			_exeName = systemProperties.getProperty("acri.executable");
			System.out.println("solver exe set to: [1] "+ _exeName);
			String propAcriExpress = systemProperties.getProperty("acri.express");
			if ( null != propAcriExpress ){
				if ( propAcriExpress.equals("1") ){
					IS_EXPRESS = true;
				}
			}

			String propSmallWindows = systemProperties.getProperty("small.windows");
			if ( null != propSmallWindows ){
				if ( propSmallWindows.equals("1") ){
					_isSmallWindows = true;
				}
			}

			_defaultProjectsDirectory = systemProperties.getProperty("projects.dir");

			// Loads the build date from a classpath resource; a missing resource throws inside
			// this try, which prints the error and shows a dialog but leaves the default
			// VERSION_INFO.
			try{
				InputStream stream = Class.forName(
					"com.zenrovel.acrShell.Main").getResourceAsStream( "/build_date.properties" );
				Properties buildProperties = new java.util.Properties();
				buildProperties.load(stream);
				String buildDate = buildProperties.getProperty("build.date", "2020:04:01" );
				VERSION_INFO = "  Build [" + buildDate + "]";
				stream.close();
				stream = null;
				buildProperties.clear();
				buildProperties=null;
			}catch( Exception ex ){
				ex.printStackTrace();
				showErrorMessage( ex.getMessage() );
			}

			// An existing executable path is replaced by its canonical form; a missing one is kept
			// as given and only reported.
			if( null != _exeName ){
				File exeF =  new File( _exeName );

				if(  exeF.exists() ){
					_exeName = exeF.getCanonicalPath();
				}else{
					String msg = "Unable to find Executable: " + _exeName + " Cannot run solver.";
					System.err.println( msg );
					showErrorMessage( msg );
				}
			}

		} catch (Exception ex){
			ex.printStackTrace();
			showErrorMessage( ex.getMessage() );
		}

		// Falls back to the current working directory when acri.dir is unset, empty, or not an
		// existing directory, so processAcrinit always has a directory to look in.
		if ( null == _installationDirectory || _installationDirectory.length() < 1 ) {
			_installationDirectory = _currentWorkingDirectory;
		}else{
			File iDir = new File( _installationDirectory );
			if ( !(iDir.exists() && iDir.isDirectory() ) ) {
				System.err.println( "Warning: specified installation directory is wrong. " + _installationDirectory );
				_installationDirectory = _currentWorkingDirectory;
			}
		}
		// On Linux the default font size is set to 11 before any window is built; -fontsize on the
		// command line can change it later.
		if ( isLinux() ){
			ACRiTheme.setDefaultFontSize( 11 );
			ACRiTheme.setDefaultFont();
		}
	}


	private static void init2(){

		// Runs after init: since init sets _is2D and _isCartesian to true, only set2D and
		// setCartesian fire, which creates _projectProperties with project.dimension=2 and
		// project.CoordinateSystem=Cartesian.
		if ( is2D() ){
			set2D();
		}
		if ( is3D() ){
			set3D();
		}
		if ( isCartesian() ){
			setCartesian();
		}
		if ( isCylindrical() ){
			setCylindrical();
		}
		if ( null == _application ){
			_application = "answer";
		}
		// The per-OS default location is adopted only if it already exists as a directory;
		// otherwise _installationDirectory stays null.
		if ( null == _installationDirectory ) {
			String defaultInstall = null;
			String oName = _os_name.toLowerCase();
			if( oName.startsWith( "win" ) ){
				defaultInstall = "C:\\acri\\CFDStudio\\" + _application;
			}else if( oName.startsWith( "unix" ) || oName.startsWith( "linux" ) ) {
				defaultInstall = fixDirectoryNames( _userHomeDirectory ) + "acri/CFDStudio/";
			}else{
				defaultInstall = fixDirectoryNames( _currentWorkingDirectory );
			}
			File tmpDir = new File( defaultInstall  );
			if ( tmpDir.exists() && tmpDir.isDirectory() ) {
				_installationDirectory = fixDirectoryNames( defaultInstall );
			}
		}
		_contentsAtSave = "";
	}
	public static void init3(){

		// Without a projects.dir value, the default projects directory is
		// <dir><application>_projects, trying the installation directory, then the working
		// directory, then the user home, moving on whenever mkdirs fails. With install
		// "/opt/acri/" and "porflow" the first try is "/opt/acri/porflow_projects/".
		if ( null == _defaultProjectsDirectory ||
			 null == _defaultProjectsDirectory.trim() ||
			 _defaultProjectsDirectory.trim().length() < 1 ){
			String pDir = fixDirectoryNames( _installationDirectory ) + _application + "_projects";
			File tmpf = new File( pDir );
			try{
				if ( !tmpf.exists() ) {
					if ( !tmpf.mkdirs() ) throw new IOException( "Cannot create " + pDir );
				}
			}catch( Exception ex ){
				pDir = fixDirectoryNames( _currentWorkingDirectory ) + _application + "_projects";
				tmpf = new File( pDir );
				try{
					if ( !tmpf.exists() ) {
						if ( !tmpf.mkdirs() ) throw new IOException( "Cannot create " + pDir );
					}
				}catch( Exception exx ){
					pDir = fixDirectoryNames( _userHomeDirectory ) + _application + "_projects";
					tmpf = new File( pDir );
					try{
						if ( !tmpf.exists() ) {
							// Last fallback: the mkdirs result is not checked, so this path is
							// used even if it could not be created.
							tmpf.mkdirs();
						}
					}catch( Exception exxx ){
						exxx.printStackTrace();
					}
				}
			}
			_defaultProjectsDirectory = fixDirectoryNames( pDir );
		}
		// Aux and import directories fall back to the working directory only when neither the user
		// properties nor the command line set them.
		if ( null == _auxFilesDirectory ){
			_auxFilesDirectory = _currentWorkingDirectory;
		}

		if ( null == _importFilesDirectory ){
			_importFilesDirectory = _auxFilesDirectory;
		}
		if ( null == _sampleProjectsDirectory ){
			String appdirname = getCanonicalApplication();
			// Uses the canonical application name, so "porflow2" with install "/opt/acri/" gives
			// "/opt/acri/porflow_samples/".
			_sampleProjectsDirectory = fixDirectoryNames(fixDirectoryNames( _installationDirectory ) + appdirname + "_samples");
		}
		// Must follow the samples directory assignment above, because setSamplesDir reads it
		// through getSampleProjectsDirectory.
		setSamplesDir();

		if ( null == _exeName ){
			_os_name.toLowerCase();
			File theExe = null;
			// Default executable name: on Windows "<application>-win32.exe", or "-win64.exe" when
			// not express on a 64-bit system; elsewhere "<application>-<os.name>.exe", for example
			// "porflow-Linux.exe" inside the installation directory.
			if ( isMSWindows() ){
				String ext = "-win32.exe";
				if ( isExpress() == false && AcrSystem.is64bits() ){
					ext = "-win64.exe";
				}
				theExe = new File( _installationDirectory, _application + ext );
			}else{
				theExe = new File( _installationDirectory, _application + "-" + _os_name + ".exe" );
			}
			try{
				_exeName = theExe.getCanonicalPath();
			}catch( java.io.IOException ioex ){
				_exeName = theExe.getAbsolutePath();
			}
			System.out.println("solver exe set to: [2] "+ _exeName);
		}
		if ( null == _projectDirectory ){
		}

	}
	public static void processCmdLineArgs( String [] args ){
		int i;
		// Each argument is lower-cased and tested against every option, including arguments that
		// are values of a preceding option; most options match by suffix, so "-app" and
		// "--application" both select the application.
		for(i=0; i<args.length; i++){
			String arg = args[i].toLowerCase();
			// Prints the usage text and exits the JVM with status 0 at once, even in the first
			// pass.
			if( arg.endsWith( "help" ) || arg.endsWith("?") ){
				System.out.println( HELP_ON_ARGS );
				System.exit(0);
			}

			if ( arg.endsWith( "gridless:debug" ) || arg.endsWith( "meshless:debug" ) ){
				_gridlessEnabledMode = 2;
			}
			if ( arg.endsWith( "-properties" ) ){ // not a file name ending in "properties"
				if ( i + 1 < args.length ) {
					_userPropertiesFile = args[ i + 1 ];
				}
			}
			// The following argument, lower-cased, becomes the application; it is not validated
			// here as it is in init.
			if ( arg.endsWith( "application" ) || arg.endsWith( "app" ) ){
				if ( i + 1 < args.length ) {
					_application = args[ i + 1 ].toLowerCase();
                }
			}
			// The installation directory is replaced only if the next argument names an existing
			// directory; otherwise the earlier value stands.
			if ( arg.endsWith( "installation" ) ){
				if ( i + 1 < args.length ) {
					String tmpInstallDir = args[ i + 1 ];
					File tmpDir = new File( tmpInstallDir );
					if ( tmpDir.exists() && tmpDir.isDirectory() ) {
						_installationDirectory = fixDirectoryNames( tmpInstallDir );
					}
				}
			}
			// One existing directory replaces the project, default projects and aux directories at
			// once, each stored with a trailing separator.
			if ( arg.endsWith( "directory" ) ){
				if ( i + 1 < args.length ) {
					String tmpDir = args[ i + 1 ];
					File dirF = new File( tmpDir );
					if ( dirF.exists() && dirF.isDirectory() ) {
						tmpDir = fixDirectoryNames( tmpDir );
						/**********
						One general purpose directory for projects
						and aux files.
						**********/
						_projectDirectory = tmpDir;
						_defaultProjectsDirectory = tmpDir;
						_auxFilesDirectory = tmpDir;
					}
				}
			}
			// Taken as given, without the existence check and canonical path that init applies.
			if ( arg.endsWith( "executable" ) ){
				if ( i + 1 < args.length ) {
					_exeName = args[ i + 1 ];
					System.out.println("solver exe set to: [3] "+ _exeName);
				}
			}

			if ( arg.endsWith( "java" ) ){ // -java
				System.out.println( "Running Java Version" );
				_graphicsMode = 1;
			}

                        if (arg.equalsIgnoreCase( "-small" )) {
                                _isSmallWindows = true;

                        }
                        
			// Matched after lower-casing, so "-French" also switches the default locale to French.
			if (arg.equals("-french")){
				setLanguageFrench();
			}
                        
			// The size is passed on as the raw string that follows -fontsize.
			if ( arg.equals( "-fontsize" ) ){
				if ( i + 1 < args.length ) {
					ACRiTheme.setDefaultFontSize( args[ i + 1 ] );
				}
			}

			if ( arg.equalsIgnoreCase( "-nowizard" ) ){
				_suppressWizardAtStartup = true;
			}
			// -script also suppresses the opening dialog; without a following argument the script
			// name stays "script.cfd".
			if ( arg.equalsIgnoreCase( "-script" ) ){
				_runFreeFormScriptAtStartup = true;
                _suppressWizardAtStartup = true;
				if ( i + 1 < args.length ) {
					_freeFormScriptFileName = args[ i + 1 ];
				}
			}

			// Any argument ending in "-install" or starting with "-license" selects the license
			// dialog path in main.
			if ( arg.endsWith( "-install" ) || arg.startsWith( "-license" ) ){
				_bInstallLicense = true;
			}

		}
	}



	/**
	 * @return 1 when started with the -java option, otherwise 0
	 */
	public static int getGraphicsMode(){
		return _graphicsMode;
	}


	/**
	 * Requires _application to be set; it fixes the user properties file path and restores
	 * directories, the executable and the last-project settings from that file.
	 */
	public static void processUserProperties(){

		// Missing application is fatal: an error dialog, then exit with status 1.
		if ( null == _application ){
			String msg = "CFDStudio: Fatal error: Application not set. Please contact ACRi. techsupport@vendor.example";
			showErrorMessage( msg );
			System.err.println( msg );
			System.exit(1);
		}

		if ( null == _userPropertiesFile ){
			// _userHomeDirectory already ends with a separator, so "/home/u/" and "porflow" give
			// "/home/u/.acri_porflow.properties".
			_userPropertiesFile = _userHomeDirectory + ".acri_" + _application + ".properties";
		}


		// A fresh table is installed before the file check, so getUserProperty works afterwards
		// even when no file exists.
		_userProperties = new Properties();
		try{
			File dotFile = new File( _userPropertiesFile );
			if ( !dotFile.exists() ){
				// With no file there is nothing to restore, so the directory, executable and
				// last-project steps below are skipped.
				return;
			}else if ( dotFile.isFile() && dotFile.canRead() ){
				FileInputStream fis = new FileInputStream( dotFile );
				BufferedInputStream bis = new BufferedInputStream( fis );
				try{
					_userProperties.load( bis );
					// Parsed right after loading, which drops entries for missing project files
					// and sets the next free project number.
					parseUserProperties();
				}finally{
					bis.close();
					fis.close();
				}
				bis = null;
				fis = null;
			}
		}catch( Exception ex ){
			ex.printStackTrace();
		}
		// Restore the aux directory (but only if it isn't null or empty)
		String auxdir = getUserProperty( "aux.dir" );
		if ( null != auxdir && auxdir.length() > 0 ){
			setAuxFilesDirectory( auxdir );
		}
		String docdir = getUserProperty( "imports.dir" );
		if ( null != docdir && docdir.length() > 0 ){
			setImportFilesDirectory( docdir );
		}
		String defdir = getUserProperty( "default.projects.dir" );
		if ( null != defdir && defdir.length() > 0 ){
			setDefaultProjectsDirectory( defdir );
		}



		// exe.file is used only if it is longer than one character and names an existing regular
		// file.
		String defExeName = _userProperties.getProperty("exe.file");
		if ( null != defExeName && defExeName.length() > 1 && defExeName.trim().length() > 1 ){
			File exe =  new File( defExeName );
			if ( exe.exists() && exe.isFile() ){
				_exeName = defExeName;
				System.out.println("solver exe set to: [4] "+ _exeName);
			}
		}

		String showLastProjectAux = getUserProperty( "int.showLastProject" );
		String lastProjectNumberAux = getUserProperty( "int.lastProjectNumber" );
		// Both last-project keys must be present; otherwise the defaults from init (0 and -1)
		// remain and the opening dialog is shown at startup.
		if ( null == showLastProjectAux || null == lastProjectNumberAux  ){
			return;
		}
		try{
			// A non-numeric value aborts the restore and keeps the defaults for whichever field
			// was not yet parsed.
			_showLastProject = Integer.parseInt( showLastProjectAux.trim() );
			_lastProjectNumber = Integer.parseInt(lastProjectNumberAux.trim() );
		}catch( NumberFormatException nfex ){
			setStatus("Error in setting opening paramaters... Show the opening panel by default." );
			return;
		}
	}


	/**
	 * Builds the samples index once: if samples.properties is missing, each subfolder holding a
	 * .apj file is recorded as name → .apj path, and that .apj is rewritten so its file, .dir and
	 * .prefix values point inside the samples directory.
	 */
	public static void setSamplesDir(){
		String sProjDir = getSampleProjectsDirectory();
		if ( null == sProjDir || sProjDir.trim() == null | sProjDir.trim().length() < 1 ){
			System.err.println( "Samples directory is NULL." );
			return;
		}
		File samplesDirFile = new File(sProjDir);
		if(!samplesDirFile.exists()){
			System.out.println("No samples dir, skipping settings");
			return;
		}
		// An existing samples.properties means the samples were already set up, so nothing is
		// rewritten.
		File testSamplesFile = new File( samplesDirFile, "samples.properties" );
		if(testSamplesFile.exists() ){
			return;
		}

		Vector tmp_samples = new Vector();
		Vector tmp_dirs = new Vector();
		File[] contents = samplesDirFile.listFiles();
		for(int i=0; i < contents.length; i++ ){
			File tmpf = contents[i];
			boolean has_apj = false;
			// Only the first .apj found in each subfolder is used; the folder name and that file's
			// path are added together, keeping the two vectors in step.
			if ( tmpf.isDirectory() ){
				File [] tmpfs = tmpf.listFiles();
				for ( int j=0; j < tmpfs.length;j++ ){
					if ( tmpfs[j].getName().endsWith(".apj") ){
						tmp_samples.addElement( new String( tmpfs[j].toString() ) );
						has_apj = true;
						break;
					}
				}
				if ( has_apj ){
					tmp_dirs.addElement( new String( tmpf.getName() ) );
				}
			}
		}
		Properties samplesProps = new Properties();
		Enumeration newsamp = tmp_dirs.elements();
		Enumeration newdirs = tmp_samples.elements();

		// The two enumerations advance together, pairing folder name i with .apj path i from the
		// vectors built above.
		while( newsamp.hasMoreElements() ){
			String nsample = (String) newsamp.nextElement();
			String ndirectory =( String ) newdirs.nextElement();
			samplesProps.setProperty( nsample, ndirectory );


			File tempf = new File( ndirectory );
			Properties tmpProj = new Properties();
			try{
				BufferedInputStream fbis = new BufferedInputStream(
				                               new FileInputStream( tempf ) );
				tmpProj.load( fbis );
				fbis.close();
				fbis = null;
				// sProjDir ends with a separator, so "/opt/acri/porflow_samples/" and folder
				// "Duct" give prefix "/opt/acri/porflow_samples/Duct/" and pre2 ".../Duct/Duct".
				String prefix = fixDirectoryNames( sProjDir+nsample);
				String pre2 = prefix +nsample;

				Enumeration tempProns = tmpProj.propertyNames();
				while( tempProns.hasMoreElements() ){
					String tkey = (String) tempProns.nextElement();
					String tpval = tmpProj.getProperty( tkey );


					if ( null == tpval ) continue;
					//remove the drive letter (or any pre-set location)
					if ( tkey.toLowerCase().trim().indexOf( "file" ) != -1 ){
						// Keeps only the name after the last separator; "/old/place/Duct.inp"
						// becomes "/opt/acri/porflow_samples/Duct/Duct.inp". Keys containing
						// "file" are tested first, so such a key ending in ".dir" still gets this
						// treatment.
						int hereItIs = tpval.lastIndexOf( _file_separator);
						String newfName =tpval.substring(hereItIs+1);
						tpval = prefix+newfName;
					}

					/* values of keys ending in .dir become the sample directory,
					   values of keys ending in .prefix the sample's prefix */
					else if ( tkey.toLowerCase().trim().endsWith( ".dir" ) ){
						tpval =prefix;
					}
					else if ( tkey.toLowerCase().trim().endsWith( ".prefix" ) ){
						tpval =pre2;
					}
					tmpProj.setProperty( tkey, tpval );



				}

				// The .apj file is overwritten in place with the adjusted paths; a failure for one
				// sample is reported and the loop continues with the next.
				BufferedOutputStream fbos = new BufferedOutputStream(
				                                new FileOutputStream( tempf ) );
				tmpProj.store( fbos, "Properties for sample project " + nsample );
				fbos.flush();
				fbos.close();
				fbos = null;
			}catch( Exception ex ){
				setStatus( "There was an error setting samples directory." );
			}
		}
		// Written last, so a later call sees the marker file and skips the rewrite.
		String samplesPropsFile = sProjDir + "samples.properties";
		File sampleFile = new File( samplesPropsFile );
		try{
			BufferedOutputStream bos = new BufferedOutputStream(
			                               new FileOutputStream( samplesPropsFile ) );
			samplesProps.store( bos, "Sample Projects Properties" );
			bos.flush();
			bos.close();
			bos = null;
		}catch( Exception ex ){
			ex.printStackTrace();
		}


	}

	/**
	 * Starts in the working directory; on approval the selection becomes the default projects
	 * directory with a trailing separator, and the chooser's current directory, the parent of the
	 * selection, becomes the aux directory.
	 */
	public static void askDefaultProjectsDir(Component parent){
		JFileChooser jfc = new JFileChooser();
		jfc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
		jfc.setDialogTitle( "Set Default Projects Directory ..." );
		jfc.setApproveButtonMnemonic( 0 );
		getAuxFilesDirectory();
		File cdir = new File( _currentWorkingDirectory );
		jfc.setCurrentDirectory( cdir );
		int result = jfc.showDialog( parent, "Select" );
		if ( result == JFileChooser.APPROVE_OPTION ){
			File tmpFile = jfc.getSelectedFile();
			setDefaultProjectsDirectory( fixDirectoryNames(tmpFile.toString()) );
			setAuxFilesDirectory( jfc.getCurrentDirectory().getPath() );
		}
	}

	/**
	 * Drops project registry entries whose file no longer exists and applies the stored dialog and
	 * help preferences; values starting with "tru" count as true, and applying them writes "true"
	 * or "false" back into the user properties.
	 */
	private static void doubleCheckUserProperties(){
		int last_project_number = _projectNumber;
		if ( null == _userProperties ) return;

		String uPrefix = "project." + getApplication() + ".";
		Enumeration allPropKeys = _userProperties.propertyNames();
		if ( null == allPropKeys ) return;
		for ( int i = uPrefix.length(); allPropKeys.hasMoreElements(); ){
			String pKey = (String) allPropKeys.nextElement();
			String pValue = _userProperties.getProperty(pKey);
			if ( null == pValue ) continue;
			if (pKey.startsWith( uPrefix )){
					File fpValue = new File(pValue);
					if ( !fpValue.exists() ){
						_userProperties.remove( pKey );
					}
			}else if (pKey.startsWith("boolean.showAOD")){
					setAfterOpenDialogVisibility( pValue.startsWith("tru") );
			}else if (pKey.startsWith("boolean.showHelpAuto")){
					setShowHelpAutomatically( pValue.startsWith("tru") );
			}
		}
	}
	public static void parseUserProperties(){

		// Stale entries are removed first so the counts and the next project number ignore
		// projects whose files are gone.
		doubleCheckUserProperties();
		_nonProjectUserPropertyCount = 0;
		_totalNumberOfProjects = 0;
		int last_project_number = _projectNumber;
		if ( null == _userProperties ) return;

		String uPrefix = "project." + getApplication() + ".";
		Enumeration allPropKeys = _userProperties.propertyNames();
		if ( null == allPropKeys ) return;
		for ( int i = uPrefix.length(); allPropKeys.hasMoreElements(); ){
			String aProp = (String) allPropKeys.nextElement();
			if ( null == _userProperties.getProperty(aProp) ){
				continue;
			}
			if ( aProp.startsWith( uPrefix ) ){
				// i is the prefix length, so "project.porflow.12" yields "12".
				String possibleNumber = aProp.substring( i );
				_totalNumberOfProjects++;
				try{
					int number = Integer.parseInt( possibleNumber );
					if ( number < 0 ){
						number = -number;
					}
					// The next number is one past the largest suffix and never lower than the
					// current _projectNumber. Keys ending in 3 and 7 with _projectNumber 1 give 8;
					// a negative suffix counts by its absolute value, so -2 gives 3, and
					// non-numeric suffixes are ignored.
					last_project_number = Math.max( number + 1,  last_project_number );
				}catch( NumberFormatException nfex ){ ; }
			}else{
				_nonProjectUserPropertyCount++;
			}
		}

		// At least 1, so new projects never get number 0 or a negative number.
		_projectNumber = Math.max( last_project_number, 1 );
	}


	public static void processAcrinit(){
		try{
			String acrinitURLs = _installationDirectory +
								 "ACRINIT.ACR" ;
			// The installation directory ends with a separator, so the file looked up is
			// "<installation>/ACRINIT.ACR".
			_acrinit = AcrInit.makeAcrInit( _installationDirectory , acrinitURLs );
		}catch( Exception ex ){
			ex.printStackTrace();
			_acrinit = null;
		}finally{
			// Checked in finally so a thrown exception and a silently uninitialized result both
			// end the JVM with status 1 after an error dialog.
			if ( null == _acrinit || !_acrinit.isInitialized() ){
				showErrorMessage(
					"FATAL ERROR:\n" + _installationDirectory + "ACRINIT.ACR not found or corrupted\n" +
					_application + " will now exit. \n" +
					"Please contact ACRi at licensing@vendor.example for a replacement."
				);
				System.exit(1);
			}
		}
	}
	public static String fixDirectoryNames( String pDirectory ){
		// Appends the platform separator unless it is already there, so "/opt/acri" becomes
		// "/opt/acri/" and "/opt/acri/" is returned unchanged; null stays null.
		if ( null == pDirectory ) return null;
		if ( !pDirectory.endsWith( _file_separator ) ){
			return ( pDirectory + _file_separator );
		}
		return pDirectory;
	}


	public static String unFixDirectoryNames( String pDirectory )
	{
		if ( null == pDirectory ){
			return null;
		}else
		{

			// Removes one trailing separator: "/opt/acri/" becomes "/opt/acri"; strings without it
			// are returned as they are.
			if ( pDirectory.endsWith( _file_separator ) )
				return pDirectory.substring(0, pDirectory.lastIndexOf(_file_separator));
			else
				return pDirectory;
		}
	}


	public static acrShell getShell() {  return _theShell;  }
	public static AcrInit getAcrinit() {  return _acrinit;  }

	public static boolean isModified(){ return _isModified; }
	public static void setModified( boolean modified ){
			// Also forwards the flag to the shell, so this may be called only once the shell
			// exists.
			_isModified = modified;
			getShell().setModified( modified );
		}

	public static String getCurrentWorkingDirectory() { return _currentWorkingDirectory; }

	public static String getProjectDirectory() { return _projectDirectory; }
	public static void setProjectLocationAndName( String projectDirectory, String projectName ){
			// Derives the standard project files from directory and name: "/p/Tank" and "Tank"
			// give prefix "/p/Tank/Tank", commands file "/p/Tank/Tank.inp" and geometry file
			// "/p/Tank/Tank.agm", each mirrored into the project properties.
			_projectDirectory = fixDirectoryNames(projectDirectory);
			setProjectProperty( "project.dir", _projectDirectory );
			_projectName = projectName;
			setProjectProperty( "project.name", _projectName );
			String pPrefix = _projectDirectory + _projectName;
			setProjectProperty( "project.prefix", pPrefix );
			_commandsFile = pPrefix + ".inp";
			setProjectProperty( "project.commands_file", _commandsFile );
			_geometryPropertiesFile = pPrefix + ".agm";
			setProjectProperty( "project.geometry_properties_file", _geometryPropertiesFile );
		}

	public static String getProjectName(){ return _projectName; }
	public static boolean isProjectLoaded(){ return null != _projectName; }

	public static Properties getProjectProperties(){ return _projectProperties; }
	public static void setProjectProperty( String aKey, String aValue ){
			// Creates the table on first use, so setters can run before any project is opened.
			if ( null == _projectProperties ){
				_projectProperties = new Properties();
			}
			_projectProperties.setProperty( aKey, aValue );	//updates ...
		}
	public static String getProjectProperty( String key ){
			// Returns "" when no project properties exist, because the lookup throws before rv is
			// reassigned; returns null when the table exists but lacks the key.
			String rv = "" ;
			try{
				rv = getProjectProperties().getProperty( key );
			}catch( Exception ex){
				ex.printStackTrace();
			}
			return rv;
		}

	public static Properties getGeometryProperties(){ return _geometryProperties; }
	public static void setGeometryProperty( String aKey, String aValue ){
			if ( null == _geometryProperties ){
				_geometryProperties = new Properties();
			}
			_geometryProperties.setProperty( aKey, aValue );	//updates ...
		}

	public static String getGeometryProperty( String key ){
			// Requires the geometry table to exist, which setGeometryProperty or openProject
			// ensures.
			return getGeometryProperties().getProperty( key );
		}

	public static String getAuxFilesDirectory() { return _auxFilesDirectory; }
	public static void setAuxFilesDirectory( String directory ){
			_auxFilesDirectory = fixDirectoryNames(directory);
		}


	public static String getImportFilesDirectory() {
			// An unset or empty import directory falls back to the aux directory, and that value
			// is kept for later calls.
			if ( null == _importFilesDirectory || _importFilesDirectory.length() < 1 ){
				_importFilesDirectory = _auxFilesDirectory;
			}
			return _importFilesDirectory;
	}

	public static void setImportFilesDirectory( String directory ){
			_importFilesDirectory = fixDirectoryNames(directory);
	}

	public static String getCommandsFile(){ return _commandsFile; }
	public static void setCommandsFile(String commandsFile){ _commandsFile = commandsFile; }

	public static void setFreeConsole( boolean fr ){ _isFreeConsole = fr; }
	public static boolean isFreeConsole(){ return _isFreeConsole; }

	public static int getGridlessEnabledMode(){ return _gridlessEnabledMode; }

	public static String getLegacyFile(){
		return _legacyFile;
	}
	public static void setLegacyFile( String legacyFile ){
			_legacyFile = legacyFile;
		}

	public static String getDefaultProjectsDirectory(){ return _defaultProjectsDirectory; }
	public static void setDefaultProjectsDirectory( String directory ){
			// Stored as given without a trailing separator; callers such as copyProject and
			// checkDirectory wrap it with fixDirectoryNames.
			_defaultProjectsDirectory = directory;
		}
	public static String getSampleProjectsDirectory(){ return _sampleProjectsDirectory; }
	public static void setSampleProjectsDirectory( String directory ){
			_sampleProjectsDirectory = directory;
		}
	public static boolean getAfterOpenDialogVisibility() { return _afterOpenDialogVisibility; }
	public static void setAfterOpenDialogVisibility( boolean yesno ){
			// Persisted as "boolean.showAOD" = "true"/"false", which doubleCheckUserProperties
			// reads back at the next start.
			_afterOpenDialogVisibility = yesno;
			setUserProperty( "boolean.showAOD", new Boolean( yesno ).toString() );
		}
	public static boolean getShowHelpAutomatically() { return _showHelpAutomatically; }
	public static void setShowHelpAutomatically( boolean yesno ){
			_showHelpAutomatically = yesno;
			setUserProperty( "boolean.showHelpAuto", new Boolean( yesno ).toString() );
		}

	public static Properties getUserProperties(){ return _userProperties; }
	public static void setUserProperty( String aKey, String aValue ){
			// Creates the table on first use, so values can be recorded before
			// processUserProperties has run.
			if ( null == _userProperties ){
				_userProperties = new Properties();
			}
			_userProperties.setProperty( aKey, aValue );	//updates ...
		}
	public static String getUserProperty( String key ){
			// Requires the user properties to be loaded; processUserProperties guarantees a table,
			// even an empty one.
			return getUserProperties().getProperty( key );
		}
	public static String getUserName(){
			return _user_name;
		}
	public static String[] getUserProjectNames() {
			Hashtable projects = new Hashtable();
			// Returns null with no user table, and "No Projects" only when the key enumeration is
			// null; otherwise the array holds one display name per registered project, possibly
			// zero.
			if ( null == _userProperties ) return null;
			Enumeration allPropKeys = _userProperties.propertyNames();
			final String [] NO_PROJECTS = { "No Projects" };
			if ( null == allPropKeys ) return NO_PROJECTS;
			String uPrefix = "project." + _application + ".";
			int projectCount = 0;
			// Counting first sizes the name and number arrays exactly for the second pass.
			for ( Enumeration keys = _userProperties.propertyNames(); keys.hasMoreElements(); ){
				if ( ((String) keys.nextElement()).startsWith( uPrefix ) ) projectCount++;
			}
			String str[] = new String [ projectCount ];
			_index = new int [ projectCount ];
			for ( int i=0; allPropKeys.hasMoreElements(); ){
				String userPropName = (String) allPropKeys.nextElement();
				String userPropValue = _userProperties.getProperty( userPropName );
				if (userPropName.startsWith( uPrefix )){
					// The display name is the text between the last separator and the last dot, so
					// "/p/Tank/Tank.apj" shows as "Tank".
					String lastField = userPropValue.substring( userPropValue.lastIndexOf( _file_separator ) + 1,
					userPropValue.lastIndexOf( "." ) );
					str[i] = lastField;
					// The key suffix after the prefix must be numeric, for example
					// "project.porflow.5" gives 5.
					_index[i] = Integer.parseInt( userPropName.substring( uPrefix.length(),
					userPropName.length() ) );
					projects.put( _index[i] + "", str[i] );
					i++;
				}
			}
			// Bubble sort by name that swaps the numbers in _index at the same time, keeping both
			// arrays aligned.
			for( int j=1; j < str.length; j++ ) {
				for( int i=0; i < str.length - 1; i++ ) {
					if ( str[i].compareTo(str[i+1]) > 0 ) {
						swap(str, i, i+1);
						swap(_index, i, i+1);
					}
				}
			}

			return str;
		}
		private static final void swap( String x[], int a, int b )
		{
			String t = x[a];
			x[a] = x[b];
			x[b] = t;
		}
		private static final void swap( int x[], int a, int b )
		{
			int t = x[a];
			x[a] = x[b];
			x[b] = t;
		}
	/**
	 * Returns the .apj paths, the values of samples.properties, in table order, or "No Samples"
	 * when the file is missing; removing missing entries only changes the local copy.
	 */
	public static String[] getSampleProjectFileNames_OLD_0() {
			final String [] NO_SAMPLES = { "No Samples" };
			String pDirectory = fixDirectoryNames( _sampleProjectsDirectory );
			String sFile = pDirectory + "samples.properties";
			File sf = new File( sFile );
			if ( !sf.exists() ) return NO_SAMPLES;
			String strs[] = NO_SAMPLES;
			Properties tmpProj = new Properties();
			try{
				BufferedInputStream fbis = new BufferedInputStream(
						new FileInputStream( sFile ) );
				tmpProj.load( fbis );
				strs = new String[ tmpProj.size() ];
				Enumeration tmpProjProps = tmpProj.propertyNames();
				for( int i=0; tmpProjProps.hasMoreElements(); ){
					String pKey = (String) tmpProjProps.nextElement();
					String pValue = tmpProj.getProperty( pKey );
					File fpValue = new File( pValue );
					if ( !fpValue.exists() ){
						tmpProj.remove( pKey );
					}
					if ( null == pValue ) continue;
					strs[i++] = pValue;
				}
				fbis.close();
				fbis = null;
			}catch( Exception e ){
				setStatus("There was an error getting the sample listings. "
					+ "Please contact ACRi Technical Support.");
			}
			return strs;
	}


	/**
	 * Returns the sample names, the keys of samples.properties, sorted alphabetically; "No
	 * Samples" when the file cannot be found.
	 */
	public static String[] getSampleProjectFileNames() {
		final String [] NO_SAMPLES = { "No Samples" };
		if ( getSampleProjectProperties() == null ) return NO_SAMPLES;
		Properties tmpProj = getSampleProjectProperties();
		String strs[] = new String[ tmpProj.size() ];
		Enumeration tmpProjProps = tmpProj.propertyNames();
		for( int i=0; tmpProjProps.hasMoreElements(); ){
			String pKey = (String) tmpProjProps.nextElement();
			strs[i++] = pKey;
		}
		Arrays.sort(strs);
		return strs;
	}

	public static String getSampleProjectProperty( String key ) {
		return getSampleProjectProperties().getProperty( key );
	}

	public static Properties getSampleProjectProperties() {
			// Reads samples.properties afresh on each call; returns null when it does not exist,
			// and whatever was loaded, possibly nothing, when reading fails.
			String pDirectory = fixDirectoryNames( _sampleProjectsDirectory );
			String sFile = pDirectory + "samples.properties";
			File sf = new File( sFile );
			if ( !sf.exists() ) return null;
			Properties tmpProj = new Properties();
			try{
				BufferedInputStream fbis = new BufferedInputStream(
				                               new FileInputStream( sFile ) );
				tmpProj.load( fbis );
				fbis.close();
				fbis = null;
			}catch( Exception e ){
				setStatus("There was an error getting the sample listings. "
				         + "Please contact ACRi Technical Support.");
			}
			return tmpProj;
	}

	public static String[] getSampleProjectNames() {
			// Returns the sample names, the keys, in table order rather than sorted; removing
			// entries whose .apj file is missing affects only the local copy, not the array.
			final String [] NO_SAMPLES = { "No Samples" };
			String pDirectory = fixDirectoryNames( _sampleProjectsDirectory );
			String sFile = pDirectory + "samples.properties";
			File sf = new File( sFile );
			if ( !sf.exists() ) return NO_SAMPLES;
			String strs[] = NO_SAMPLES;
			Properties tmpProj = new Properties();
			try{
				BufferedInputStream fbis = new BufferedInputStream(
						new FileInputStream( sf ) );
				tmpProj.load( fbis );
				strs = new String[ tmpProj.size() ];
				Enumeration tmpProjProps = tmpProj.propertyNames();
				for( int i=0; tmpProjProps.hasMoreElements(); ){
					String pKey = (String) tmpProjProps.nextElement(); // Name
					String pValue = tmpProj.getProperty( pKey );
					File fpValue = new File( pValue );
					if ( !fpValue.exists() ){
						tmpProj.remove( pKey );
					}
					if ( null == pValue ) continue;
					strs[i++] = pKey;
				}
				fbis.close();
				fbis = null;
			}catch( Exception e ){
				setStatus("There was an error getting the sample listings. " +
				"Please contact ACRi Technical Support.");
			}
			return strs;
	}
	public static void setFlowEnabled( boolean yesno ) { _isFlowEnabled = yesno; }
	public static boolean isFlowEnabled() { return _isFlowEnabled; }

	public static void setAerosolEnabled( boolean yesno ) { _isAerosolEnabled = yesno; }
	public static boolean isAerosolEnabled() { return _isAerosolEnabled; }

	public static void setMassTransferEnabled( boolean yesno ) { _isMassTransferEnabled = yesno; }
	public static boolean isMassTransferEnabled() { return _isMassTransferEnabled; }

	public static void setHeatTransferEnabled( boolean yesno ) { _isHeatTransferEnabled = yesno; }
	public static boolean isHeatTransferEnabled() { return _isHeatTransferEnabled; }

	public static void setHotFlowEnabled( boolean yesno ) { _isHotFlowEnabled = yesno; }
	public static boolean isHotFlowEnabled() { return _isHotFlowEnabled; }

	public static void setForcedConvectionEnabled( boolean yesno ) { _isForcedConvectionEnabled = yesno; }
	public static boolean isForcedConvectionEnabled() { return _isForcedConvectionEnabled; }

	public static void setSinkEnabled( boolean yesno ) { _isSinkEnabled = yesno; }
	public static boolean isSinkEnabled() { return _isSinkEnabled; }

	public static void setSolidConjugateHTEnabled( boolean yesno ) { _isSolidConjugateHTEnabled = yesno; }
	public static boolean isSolidConjugateHTEnabled() { return _isSolidConjugateHTEnabled; }


	/**
	 * Steady state and transient are kept as an exclusive pair by these two setters.
	 */
	public static void setSteadyState() {
			_isSteadyState = true;
			_isTransient = false;
		}
	public static boolean isSteadyState() { return _isSteadyState; }

	public static void setTransient() {
			_isSteadyState = false;
			_isTransient = true;
		}
	public static boolean isTransient() { return _isTransient; }


	/**
	 * Laminar and turbulent, like uniform and variable density below, are exclusive pairs set
	 * together.
	 */
	public static void setLaminar(){
			_isLaminar = true;
			_isTurbulent = false;
		}
	public static boolean isLaminar() { return _isLaminar; }
	public static void setTurbulent(){
			_isLaminar = false;
			_isTurbulent = true;
		}
	public static boolean isTurbulent() { return _isTurbulent; }
	public static void setUniformDensity(){
			_isUniformDensity =  true;
			_isVariableDensity =  false;
		}
	public static boolean isUniformDensity() { return _isUniformDensity; }
	public static void setVariableDensity(){
			_isUniformDensity =  false;
			_isVariableDensity =  true;
		}

	public static boolean isVariableDensity() { return _isVariableDensity; }
	public static void setDensity( String aDensity ) { _density = aDensity; }
	public static String getDensity() { return _density; }



	/**
	 * The four flow regimes share one rule: passing true makes this regime the only one set, while
	 * passing false clears it and sets the other three.
	 */
	public static void setSaturatedFlow( boolean yesno ){
			_isSaturatedFlow = yesno;
			_isFreeSurfaceFlow = !yesno;
			_isVadoseZone = !yesno;
			_isMultiphaseFlow = !yesno;
		}
	public static boolean isSaturatedFlow() { return _isSaturatedFlow; }

	public static void setFreeSurfaceFlow( boolean yesno ){
			_isSaturatedFlow = !yesno;
			_isFreeSurfaceFlow = yesno;
			_isVadoseZone = !yesno;
			_isMultiphaseFlow = !yesno;
		}
	public static boolean isFreeSurfaceFlow() { return _isFreeSurfaceFlow; }

	public static void setVadoseZone( boolean yesno ){
			_isSaturatedFlow = !yesno;
			_isFreeSurfaceFlow = !yesno;
			_isVadoseZone = yesno;
			_isMultiphaseFlow = !yesno;
		}
	public static boolean isVadoseZone() { return _isVadoseZone; }

	public static void setMultiphaseFlow( boolean yesno ){
			_isSaturatedFlow = !yesno;
			_isFreeSurfaceFlow = !yesno;
			_isVadoseZone = !yesno;
			_isMultiphaseFlow = yesno;
		}

	public static boolean isMultiphaseFlow() { return _isMultiphaseFlow; }

	public static int [] getIndexOfProject() { return _index; }
	public static String getExeName(){ return _exeName; }
	public static void setExeName( String exeName ) {
			// Stored in both the project and the user properties, so the choice survives for this
			// project and as the user's default.
			_exeName = exeName;
			System.out.println("solver exe set to: [5] "+ _exeName);
			setProjectProperty( "exe.file", _exeName );
			setUserProperty( "exe.file", _exeName );
	}
	public static String getApplication(){ return _application; }
	public static String getCanonicalApplication(){
        // Maps by the first three letters: "porflow2" gives "porflow"; a name matching none of the
        // four gives "Bad App.".
        if ( _application.toLowerCase().startsWith( "ans" ) ){
            return "answer";
        }else{
            if ( _application.toLowerCase().startsWith( "por" ) ){
                return "porflow";
            }
            else{
                if ( _application.toLowerCase().startsWith( "tid" ) ){
                    return "tidal";
                }
                if ( _application.toLowerCase().startsWith( "cfd" ) ){
                    return "cfdstudio";
                }
            }
        }
        return "Bad App.";
    }
	public static String getInstallationDirectory() { return _installationDirectory; }
	public static String getOsName(){ return _os_name; }
	public static String getFileSeparator(){ return _file_separator; }
	public static String getLineSeparator(){ return _line_separator; }

	public static boolean isMSWindows(){
		// Based on the os.name prefix read in init; isLinux uses the same test.
		return _os_name.toLowerCase().startsWith( "win" );
	}

	public static boolean isLinux(){
		return _os_name.toLowerCase().startsWith( "linux" );
	}


	public static String getInitialShellTitle(){ return _initShellTitle; }

	public static boolean isPORFLOW(){ return getApplication().toLowerCase().startsWith( "por" ); }
	public static boolean isANSWER(){ return getApplication().toLowerCase().startsWith( "ans" ); }
	public static boolean isTIDAL(){ return getApplication().toLowerCase().startsWith( "tid" ); }
	public static boolean isExpress(){ return IS_EXPRESS; }
	public static boolean is2D(){ return _is2D; }
	public static boolean is3D(){ return !_is2D; }
	public static void set2D(){
		// The dimension flag is mirrored into project.dimension, which openProject reads back to
		// call set2D or set3D.
		_is2D = true;
		setProjectProperty( "project.dimension", "2" );
	}
	public static void set3D(){
		_is2D = false;
		setProjectProperty( "project.dimension", "3" );
	}

	public static boolean isCartesian(){ return _isCartesian; }
	public static boolean isCylindrical(){ return !_isCartesian; }

	public static void setCartesian(){
			_isCartesian = true;
			setProjectProperty( "project.CoordinateSystem", "Cartesian" );
		}
	public static void setCylindrical(){
			_isCartesian = false;
			setProjectProperty( "project.CoordinateSystem", "Cylindrical" );
		}

	public static void setStatus( String tStatus ){
			// Before the shell exists, status messages go to stderr instead.
			if ( null == _theShell ){
				System.err.println( tStatus );
				return;
			}
			_theShell.setStatus( tStatus );
		}

	public static void setDatasetType( int type ) {
			// Stored as text in project.DatasetType; openProject reads it back through the key
			// suffix ".datasettype" after lower-casing.
			_datasetType = type;
			setProjectProperty( "project.DatasetType", "" + _datasetType );
		}

	public static int getDatasetType() { return _datasetType; }

	public static void setGridFileNames( String gfs[] ) {
			// Grid file keys are 1-based: two names become project.GridFile.1 and
			// project.GridFile.2; openProject prefixes the first three with the project directory.
			int len = gfs.length;
			_gridFiles = new String[len];
			for( int i=0; i < len; i++ ) {
				int ii = i + 1;
				_gridFiles[i] = gfs[i];
				setProjectProperty( "project.GridFile."+ ii, _gridFiles[i] );
			}
		}

	public static String [] getGridFileNames() { return _gridFiles; }

	/**
	 * Setting the contents at the last save
	 * or the last loading time
	 *                                                                           */

	public static void setContentsAtSave( String cont ) {
			_contentsAtSave = cont;
		}
	public static String getContentsAtSave() { return _contentsAtSave; }

	public static String getAProjectNameFromItsProjectNumber( int projectNumber ) {
		// Returns the part between the last separator and the last dot of the registered .apj
		// path, or null if the number is not registered.
		String projectFileName = getUserProperty
		( "project." + getApplication() + "." + projectNumber );
		String projectName = null;
		if( projectFileName != null ) {
			projectName = projectFileName.substring
			             ( projectFileName.lastIndexOf( _file_separator ) + 1,
			               projectFileName.lastIndexOf( "." ) );
		}
		return projectName;
	}
	/**
	 * Copies the project registered under projectNumber; the copy gets a new registry entry, while
	 * the number of the open project is kept.
	 */
	public static boolean copyProject( int projectNumber, String newName ) {
		int openProjectNumber = _projectNumber; // the copy takes the next free number, the open project keeps its own
		boolean copied = copyProject( getUserProperty( "project." + getApplication() + "." + projectNumber), newName );
		_projectNumber = openProjectNumber;
		return copied;
	}
	public static boolean copyProject( String projectFileName, String newName ) {
		// Re-parses the registry first, so _projectNumber is the next free number under which the
		// copy is registered below.
		parseUserProperties();
		String projectName = "";
		String adj = "";
		String projDir = "";
		File oldProjFile = new File( projectFileName );
		if ( !oldProjFile.exists() ) {
			setStatus( "Project file does not exist. Aborting copy..." );
			return false;
		}
		// With default projects "/p/" and newName "Pipe", the new directory is "/p/Pipe/" and the
		// new prefix "/p/Pipe/Pipe".
		String pDirectory = fixDirectoryNames(fixDirectoryNames(getDefaultProjectsDirectory()) + newName);
		String newPrefix =  pDirectory + newName;
		Properties tmpProj = new Properties();
		try{
			FileInputStream fis=new FileInputStream(projectFileName);
			BufferedInputStream bis=new BufferedInputStream(fis);
			tmpProj.load( bis );
			bis.close();
			projDir = oldProjFile.getParent().toString();
			String oldName = tmpProj.getProperty( "project.name" );
			Enumeration tmpProjProps = tmpProj.propertyNames();

			for ( ; tmpProjProps.hasMoreElements(); ){
				String pKey = (String) tmpProjProps.nextElement();
				String pValue = tmpProj.getProperty( pKey );
				if ( null == pValue ) continue;
				String lKey = pKey.toLowerCase().trim();
				// Keys naming files but not counts: grid and save files keep their base name in
				// the new directory ("/p/Tank/grid.dat" → "/p/Pipe/grid.dat"), other files get the
				// new prefix plus their extension ("/p/Tank/Tank.inp" → "/p/Pipe/Pipe.inp"); a
				// file value without a dot throws, and the copy reports failure.
				if ( lKey.indexOf( "file" ) != -1 && lKey.indexOf("number") == -1 ){
					int strLength = 0;
					if ( lKey.indexOf("grid") != -1 || lKey.indexOf("save") != -1 ){
						strLength = pValue.lastIndexOf( getFileSeparator() );
						pValue = pDirectory + pValue.substring( strLength + 1 );
					}
					else{
						strLength = pValue.lastIndexOf( "." );
						pValue = newPrefix + pValue.substring( strLength );
					}
				}else if ( lKey.endsWith( ".dir" ) ){
					pValue = pDirectory;
				}else if ( lKey.endsWith( ".prefix" ) ){
					pValue = newPrefix;
				}
				// Values that were not path-rewritten have the old project name replaced, up to
				// three times and ignoring case; descriptions instead get a note with the copy
				// time and date.
				if ( !lKey.endsWith( ".description" ) &&
					( lKey.indexOf( "file" ) == -1 || lKey.indexOf("number") != -1 ) && !lKey.endsWith( ".dir" ) &&
						!lKey.endsWith( ".prefix" ) ) {
					pValue = replaceString(pValue, oldName, newName);

				}else if( lKey.endsWith( ".description" ) ){
					java.util.Date currentDate = new java.util.Date();
					DateFormat format1 = DateFormat.getDateInstance (DateFormat.LONG);
					DateFormat format2 = DateFormat.getTimeInstance (DateFormat.LONG);
					String str1 = format1.format (currentDate);
					String str2 = format2.format (currentDate);
					pValue += " copied to " + newName + " on " + str2 + " ; " + str1;
				}
				tmpProj.setProperty( pKey, pValue );    /* in place replacement */
			}
		}catch( Exception e ){
			e.printStackTrace();
			setStatus("There was an error copying the project.");
			return false;
		}
		File oldDirectory = new File ( projDir );
		if ( !oldDirectory.exists() || !oldDirectory.isDirectory() ){
			setStatus( "Project directory " + projDir + " does not exist or is not a directory." );
			return false;
		}
		// The default projects directory is created if missing, and the copy is refused if that
		// path is an ordinary file.
		File dirPre = new File(_defaultProjectsDirectory);
              	if(!dirPre.exists()){
                	dirPre.mkdirs();
                }
              	else if(!dirPre.isDirectory()) {
              		setStatus( "There was an error creating the new folder for the copied project. Please check " + _defaultProjectsDirectory +
			" It seems to be an ordinary file. It should be a directory. Please check.");
              		return false;
              	}
              	File newDirectory = new File(fixDirectoryNames(getDefaultProjectsDirectory()),newName);
		// An existing target folder is reused only after the user confirms overwriting it.
		if ( !newDirectory.exists() ) {
			if ( !newDirectory.mkdirs() ){
				setStatus( "There was an error creating the new folder for the copied project." );
				return false;
			}
		}
		else {
			int response = JOptionPane.showConfirmDialog(null,
                               "A project with this name already exists. Are you sure you want to overwrite?",
                               "Copy Project Question", JOptionPane.YES_NO_OPTION,
                               JOptionPane.QUESTION_MESSAGE, null );
			if( response != JOptionPane.YES_OPTION ){
				setStatus( "User has selected not to overwrite the existing project. Copy project aborted." );
				return false;
			}
		}
		String [] oldFileNames = oldDirectory.list();
		for( int i=0; i < oldFileNames.length; i++ ){
			String oName = oldFileNames[i].toLowerCase().trim();
			String oldFileName = fixDirectoryNames(oldDirectory.getAbsolutePath()) + oldFileNames[i];
			String newFileName = "";
			// The commands (.inp) and geometry (.agm) files are renamed to the new name; every
			// other file keeps its name.
			if( oName.endsWith( ".agm" ) || oName.endsWith( ".inp" ) ) {
				newFileName = fixDirectoryNames(newDirectory.getAbsolutePath()) +
				                       newName + oldFileNames[i].substring( oldFileNames[i].lastIndexOf( "." ),
				                       oldFileNames[i].length() );
			}
			else{
				newFileName = fixDirectoryNames(newDirectory.getAbsolutePath()) + oldFileNames[i];
			}
			// The old .apj is not copied, because a rewritten one is written to the new folder
			// below.
			if( !oldFileNames[i].endsWith( ".apj" ) ) {
				copyFile( oldFileName, newFileName );
			}
		}

		/* setting properties */
		String propertiesKey = "project." + getApplication() + "." + _projectNumber;
		// The new project file is "<new dir>/<newName>.apj", for example "/p/Pipe/Pipe.apj".
		String propertiesValue = fixDirectoryNames(newDirectory.getAbsolutePath()) + newName + ".apj";
		// Registered and saved before the .apj is written, so if that write fails the registry
		// already lists the copy.
		_userProperties.put( propertiesKey, propertiesValue );
		saveUserPropsWithoutActiveProject();
		try{
			BufferedOutputStream fbos = new BufferedOutputStream(
			                                new FileOutputStream( propertiesValue ) );
			tmpProj.store( fbos, "Properties for project " + newName );
			fbos.flush();
			fbos.close();
			fbos = null;
			return true;
		}catch( Exception e ){
			e.printStackTrace();
			setStatus( "Error occured while saving project properties at Copy Project" );
			return false;
		}
	}
	public static int getLastProjectNumber(){
		// Returns _projectNumber, which is the open project's number after openProject and the
		// next free number after parseUserProperties.
		return _projectNumber;
	}

	private static void copyFile( String pSource, String pTarget ) {
		File srcFile = new File( pSource );
		File dstFile = new File( pTarget );
		int answer = 0;
		// Copying a file onto itself asks for confirmation first; declining leaves both untouched.
		if( srcFile.getAbsolutePath().equals( dstFile.getAbsolutePath() ) ) {
			answer = JOptionPane.showConfirmDialog(null,
				"File: "+pTarget+" and File: "+pSource+" have the same path name. Overwrite?",
				"Copy File...", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE );
			if( JOptionPane.YES_OPTION != answer ) return;
		}

		if (  srcFile.exists()  &&  srcFile.canRead() ) {
			try
			{
				BufferedInputStream bis = new BufferedInputStream( new FileInputStream( srcFile ) );
				BufferedOutputStream bos = new BufferedOutputStream(  new FileOutputStream( dstFile ) );
				int ch = -1;
				// Copies one byte at a time through buffered streams; failures are shown in a
				// dialog and not returned to the caller.
				while ( (ch = bis.read()) != -1 ){
					bos.write( ch );
				}
				bos.flush();
				bis.close();
				bos.close();
				bis = null;
				bos = null;
			}catch( IOException e ){
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "Unable to copy " + pSource +
					" to Project Directory. Please check your permissions. Exception: " +
					 e.getMessage(), "Copy File...", JOptionPane.ERROR_MESSAGE );
			}
		}else{
			JOptionPane.showMessageDialog(null, "File error: Cannot find/read: " +
				 pSource, "Copy File...", JOptionPane.ERROR_MESSAGE );
		}
	}

	/**
	 * Renames a project: rewrites its properties, moves its folder into the default projects
	 * directory under newName, renames files and commands-file references, then writes the .apj at
	 * its new path. Returns false if the .apj is missing or any step fails.
	 */
	public static boolean renameProject( int projectNumber, String newName ){
		String pKey = "project." + getApplication() + "." + projectNumber;
		String pValue = getUserProperty( pKey );
		String projectName = "";
		String pDirectory = "";
		File oldProjFile = new File( pValue );
		if ( !oldProjFile.exists() ) return false;
		Properties tmpProj = new Properties();
		String oldName = "";
		String oldDir = "";
		try{
			FileInputStream fis = new FileInputStream( pValue );
			BufferedInputStream bis = new BufferedInputStream( fis );
			tmpProj.load( bis );
			bis.close();
			oldDir = tmpProj.getProperty( "project.dir" );
			oldName = tmpProj.getProperty( "project.name" );
			Enumeration tmpProjProps = tmpProj.propertyNames();
			for ( ; tmpProjProps.hasMoreElements(); ){
				pKey = (String) tmpProjProps.nextElement();
				pValue = tmpProj.getProperty( pKey );
				if ( null == pValue ) continue;
				// Every value except descriptions has the old name replaced, up to three times and
				// ignoring case; descriptions get a note with the rename time and date.
				if ( !pKey.toLowerCase().trim().endsWith( ".description" ) ){
					pValue = replaceString( pValue, oldName, newName );
				}else{
					java.util.Date currentDate = new java.util.Date();
					DateFormat format1 = DateFormat.getDateInstance (DateFormat.LONG);
					DateFormat format2 = DateFormat.getTimeInstance (DateFormat.LONG);
					String str1 = format1.format (currentDate);
					String str2 = format2.format (currentDate);
					pValue = pValue + " renamed to " + newName + " on " + str2 + " ; " + str1;
				}
				tmpProj.setProperty( pKey, pValue );
			} // for
			pKey = "project." +getApplication()+ "." + projectNumber;
			// The registry entry now points at the new prefix plus ".apj", for example
			// "/p/Pipe/Pipe.apj".
			pValue = tmpProj.getProperty( "project.prefix" );
			_userProperties.setProperty( pKey, pValue + ".apj" );
		} // try
		catch( Exception e ) {
			setStatus("There was an error renaming the project.");
			return false;
		}
		// Reads back the new .apj path just registered; the properties are written there only
		// after the folder and files have been moved.
		pValue = getUserProperty( pKey );
		if ( renameFolderAndFiles( oldName, tmpProj, oldDir, newName ) ){
			try{
				BufferedOutputStream bos = new BufferedOutputStream( new FileOutputStream( pValue ) );
				tmpProj.store( bos, "Properties for project " + newName );
				bos.flush();
				bos.close();
				bos = null;
				return true;
			}catch( Exception e ){
				setStatus( "Error occured while saving project properties at rename" );
				return false;
			}
		}
		return false;
	}

	/**
	 * Checks whether oldName occurs in aString at or after the start position.
	 */
	private static boolean oldNameExists( String aString, String oldName, int start ){
			return ( aString.indexOf(oldName,start) != -1  );
	}

	/**
	 * Replaces up to three occurrences of oldName (ignoring case) with newName.
	 * The rest of the string keeps its case.
	 */
	private static String replaceString(String aString, String oldName, String newName){
		// Finds up to three case-insensitive occurrences and replaces them in order.
		// "Tank/Tank.inp" with "tank" → "Pipe": matches at 0 and 5; the first replacement gives
		// "Pipe/Tank.inp", then the search resumes at 4 and gives "Pipe/Pipe.inp".
		String Str = aString;
		String result = aString;
		String oldStr = oldName;
		Str = Str.toLowerCase();
		oldStr = oldStr.toLowerCase();
		int numOfOccur = 0;
		int end2 = 0;
		int end3 = 0;
		int start = 0;
		// These three checks only count occurrences, up to three; the replacement loop recomputes
		// the positions.
		if( oldNameExists( Str, oldStr, start ) ){
			end2 = Str.indexOf( oldStr, start ) + oldStr.length();
			numOfOccur++;
			start = end2;
		}
		if( oldNameExists( Str, oldStr, start ) ){
			end2 = Str.indexOf( oldStr, start ) + oldStr.length();
			numOfOccur++;
			start = end2;
		}
		if( oldNameExists( Str, oldStr, start ) ){
			end3 = Str.indexOf( oldStr, start ) + oldStr.length();
			numOfOccur++;
		}
		int [] srt = new int [numOfOccur];
		int [] end = new int [numOfOccur];
		int end4 = 0;  // added for substituting with equal or different length
		for( int ii=0; ii < numOfOccur; ii++ ){
			srt[ii] = Str.indexOf( oldStr, end4 );
			end[ii] = srt[ii] + oldStr.length();
			// end4 moves the next search past the inserted name, allowing for the length
			// difference between old and new names.
			end4 = end[ii] + newName.length() - oldStr.length();
			Str = new StringBuffer( Str ).replace( srt[ii], end[ii], newName ).toString();
			// The same positions are applied to the original-case copy, so the text around each
			// match keeps its case.
			result = new StringBuffer( result ).replace( srt[ii], end[ii], newName ).toString();
		}
		return result;
	}

	/**
	 * Moves the project folder to the default projects directory under newName,
	 * renames the files in it that contain oldName and rewrites the quoted
	 * names in the commands file.
	 */

	private static boolean renameFolderAndFiles( String oldName, Properties tmpProj, String oldDir, String newName ) {
		String [] lists;
		String fileName = "";
		String newFileName = "";
		File oldFile;
		File oldIf;
		File newfile;
		BufferedReader currentFile;
		PrintWriter newFile;
		String line;
		// Marker meaning "no line read yet"; it stays the same literal object until a line is
		// stored, so the reference comparisons below detect a missing or empty commands file.
		String total = "sil";
		File oldDirectory = new File( oldDir );
		File newDirectory = new File( fixDirectoryNames(getDefaultProjectsDirectory()) + newName );
		try{
			// The folder moves to "<default projects>/<newName>"; a failed move aborts before any
			// file is touched.
			if ( !oldDirectory.renameTo( newDirectory ) ){
				setStatus("Not able to rename project folder: " + oldDir );
				return false;
			}
		}catch( Exception r ){
			setStatus("Not able to rename project folder: " + oldDir );
			return false;
		}

		/**  Rename all files in the renamed folder **/
		lists = newDirectory.list();
		// Each file name in the moved folder has the old name replaced, so "Tank.inp" becomes
		// "Pipe.inp"; names without it are unchanged.
		for( int s=0; s < lists.length; s++ ){
			fileName = lists[s];
			newFileName = replaceString( fileName, oldName, newName );
			oldFile = new File( newDirectory, fileName );
			newfile = new File( newDirectory, newFileName );
			try{
				oldFile.renameTo( newfile );
			}catch( Exception r ){
				setStatus("Not able to rename file: " + fileName );
				return false;
			}
		}//for

		// This path was already rewritten by renameProject, so with a folder named after the
		// project it points at the renamed commands file in the new folder.
		fileName = tmpProj.getProperty( "project.commands_file" );
		oldFile = new File( fileName );
		try{
			if( oldFile.exists() ){
				currentFile = new BufferedReader( new FileReader( oldFile ) );
				while( true ){
					line = currentFile.readLine();
					if ( null == line ) break;
					// Only lines containing a single quote are rewritten, which limits the change
					// to quoted file names.
					if ( line.indexOf( "'" ) != -1 ){
						newFileName = replaceString( line, oldName, newName );
						line = newFileName;
					}
					if( total == "sil" )
						total = line + "\n";
					else
						total = total + line + "\n";
				}
				currentFile.close();
			}
		}catch( IOException e ){
			setStatus("Not able to read the commands file");
			return false;
		}
		// A missing or empty commands file counts as failure, so renameProject does not store the
		// new .apj.
		if( total == "sil" ) return false;
		String commandsFileName = tmpProj.getProperty( "project.commands_file" );
		oldIf = new File( commandsFileName );
		try{
			newFile = new PrintWriter( new BufferedWriter( new FileWriter( oldIf ) ) );
			newFile.print( total );
			newFile.flush();
			newFile.close();
			newFile = null;
		}catch( IOException e ){
			setStatus("Not able to read the commands file in");
			return false;
		}
		return true;
	}




	/**
	 * Returns -1111 when the dialog is cancelled or the name is invalid, -1000 when the copy
	 * fails, and otherwise the number under which copyProject registered the imported project.
	 */
	public static int importProject( String projectFileName ){
		String projectName = JOptionPane.showInputDialog(null,
		                     "Import this project with the name: ",
		                     "Import Project ...",
		                      JOptionPane.PLAIN_MESSAGE);

		if( projectName == null ) return -1111;
		projectName = checkNewProjectName( projectName );
		if( projectName == null ) return -1111;
		if( !copyProject ( projectFileName,  projectName ) ) {
			_projectNumber = -1000;
		}
		return _projectNumber;
	}


	public static String checkNewProjectName( String aProjectName ){
		String projectTitle = null;
		if( aProjectName == null ) return null;
		// Whitespace-separated words are joined by underscores, so "my tank 2" becomes
		// "my_tank_2"; a blank name returns null.
		StringTokenizer st = new StringTokenizer( aProjectName );
		while(  st.hasMoreTokens() ) {
			if( projectTitle == null )
				projectTitle = st.nextToken();
			else
				projectTitle = projectTitle + "_" + st.nextToken();
		}
		aProjectName = projectTitle;
		if( aProjectName == null ) return null;
		int projectNameLength = aProjectName.length();
		// Any character other than a letter, digit or underscore shows an error and returns null.
		for( int i=0; i < projectNameLength; i++ ){
			boolean validChar = isValidIdentifierPart( aProjectName.charAt(i) );
			if ( !validChar ) {
				JOptionPane.showMessageDialog(null,
		                     "New Project title contains invalid characters. Only alphanumeric characters"
				+ " and '_' are allowed.", "Error in new name", JOptionPane.ERROR_MESSAGE);
				return null;
			}
		}
		return aProjectName;
	}

    public static boolean isValidIdentifierPart( char ch ) {
        return ( Character.isLetterOrDigit(ch) || '_' == ch );
    }
	/**
	 *Delete a folder and all files in this folder
	 ***********************************************************************************/
	private static boolean deleteRecursive( File folder ){
		// Depth-first: files are deleted, subfolders recurse, then the folder itself; only the
		// final folder deletion decides the result.
		String [] lists = folder.list();
		int Len = lists.length;
		File oldFile;
		for( int i=0; i < Len; i++ ){
			oldFile = new File( folder, lists[i] );
			if( oldFile.isFile() )
				oldFile.delete();
			else
				deleteRecursive( oldFile );
		}
		return folder.delete();
	}

	/**
	 * Removes the project's folder, meaning the whole directory that holds its .apj, and its
	 * registry entry, then saves the user properties.
	 */
	public static boolean deleteProject( int projectNumber ){
		String propertyKey = "project." + getApplication() + "." + projectNumber;
		String apjFileName = getUserProperty( propertyKey );
		int nameLength;
		// Leaves _projectNumber equal to the deleted number.
		_projectNumber = projectNumber;
		File oldFile = new File( apjFileName );
		File oldFolder = oldFile.getParentFile();

		// With the folder gone, only the registry entry is removed and true is returned, with a
		// note to clean up manually.
		if ( !oldFolder.isDirectory() || !oldFolder.exists() ){
			_userProperties.remove(propertyKey);
 			saveUserPropsWithoutActiveProject();
			setStatus( "Entry for the project is removed from User properties." );
			setStatus( "Removal of associated files and directories has FAILED. Please clean them manually from:" );
			setStatus( oldFolder.toString() );
			return true;
		}

		if( !deleteRecursive( oldFolder ) ) return false;

		_userProperties.remove( propertyKey );
 		saveUserPropsWithoutActiveProject();
		nameLength = apjFileName.lastIndexOf( getFileSeparator() );
		setStatus( "Project " +
			apjFileName.substring( nameLength+1, apjFileName.lastIndexOf( ".apj" ) ) +
				" is successfully deleted, and all associated files and directories have been removed." );
		return true;
	}



	public static void resetProject() {
		try{
			// Resets the shell views and clears every project field; any error is printed and
			// swallowed, so the caller cannot tell if the reset was partial.
			_theShell.refreshCommandPanel();
			_theShell.setTitle( getInitialShellTitle() );
			_theShell.getVisualizerBean().reset();
			_commandsFile = null;
			_projectDirectory = null;
			_projectName = null;
			_datasetType = -1;
			_projectProperties = null;
			_geometryProperties = null;
		}catch( Throwable ex ){
			ex.printStackTrace();
		}

	}

	/**
	 * Opens an imported project by its name: looks up its project number
	 * in the user properties, first within the project directory, then anywhere.
	 * ********************************************************************/
	public static boolean openProject( String fromProjectName ){
		int number = -1;
		String propertyKey = "";
		String propertyValue = "";
		Enumeration tmpEuenum = _userProperties.propertyNames();
		if ( null == tmpEuenum ) return false;
		while( tmpEuenum.hasMoreElements() ){
			propertyKey = (String) tmpEuenum.nextElement();
			propertyValue = _userProperties.getProperty( propertyKey );
			if ( null == propertyValue ) continue;
			// First pass: matches values containing "<project directory><name>.apj"; the project
			// number is the key text after its last dot.
			if ( propertyValue.indexOf( _projectDirectory + fromProjectName + ".apj" ) != -1 ) {
				int dot = propertyKey.lastIndexOf( "." );
				try {
					number = Integer.parseInt( propertyKey.substring(dot+1) );
					break;
				}catch ( NumberFormatException nfe ) {
					setStatus("Not able to open the imported file since project number could not be retrieved. -- Number Format Exception has occured");
					return false;
				}

			}
		}
		// Second pass, used only when the first found nothing: matches "<name>.apj" in any
		// directory.
		if( number == -1 ) {
			tmpEuenum = _userProperties.propertyNames();
			if ( null == tmpEuenum ) return false;
			while( tmpEuenum.hasMoreElements() ){
				propertyKey = (String) tmpEuenum.nextElement();
				propertyValue = _userProperties.getProperty( propertyKey );
				if ( null == propertyValue ) continue;
				if ( propertyValue.indexOf( fromProjectName + ".apj" ) != -1 ) {
					int dot = propertyKey.lastIndexOf( "." );
					try {
						number = Integer.parseInt( propertyKey.substring(dot+1) );
						break;
					}catch ( NumberFormatException nfe ) {
					setStatus("Not able to open the imported file since project number could not be retrieved. -- Number Format Exception has occured");
					return false;
					}

				}
			}
		}
		if ( number == -1 ){
			setStatus("Not able to open the imported file since project number could not be retrieved.");
			return false;
		}
		return openProject( number );
	}



	/**
	 * Registers the project file under the next project number and opens it.
	 *******************************************/
	public static boolean openProject( String uTo, String fromProjectName_apj ){
		parseUserProperties();
		int last_project_number = _projectNumber;
		String pKey = "project." + getApplication() + "." + last_project_number;
		uTo = fixDirectoryNames(uTo);
		setProjectProperty( pKey, uTo );
		setUserProperty( pKey, uTo.concat( fromProjectName_apj ) );
		return openProject( last_project_number );
	}
	/**
	 * Opens the project registered under the given number:
	 * 1.  The project properties are read from the .apj file; stored paths are
	 *     made relative to the directory of the .apj file.
	 * 2.  The dataset is built from the commands file, or else from the grid or save file.
	 * 3.  The command panel is loaded with the project commands.
	 * 4.  Geometry settings are loaded if a geometry properties file is specified.
	 * ************************************************************************/
	public static boolean openProject( int number ){
		int dimension = -1;
		int CoordSystem = -1;
		String propertyValue = getUserProperty( "project." + getApplication() + "." + number );
		if ( null == propertyValue ) return false;
		// currentdir is the .apj's directory with a trailing separator: "/p/Tank/Tank.apj" gives
		// "/p/Tank/".
		String currentdir = propertyValue.substring(0,
				propertyValue.lastIndexOf(getFileSeparator())).concat(getFileSeparator());
		if (!(new File(propertyValue)).exists()) return false;
         // The aux directory follows the opened project's folder.
         setAuxFilesDirectory( currentdir );
		_projectNumber = number;
		// Both tables are replaced before loading, so no settings from a previous project remain.
		_projectProperties = new Properties();
		_geometryProperties = new Properties();
		try{
			FileInputStream fis=new FileInputStream(propertyValue);
			BufferedInputStream bis=new BufferedInputStream(fis);
			_projectProperties.load( bis );

			// solver executable stored with the project
			String defExeName = _projectProperties.getProperty("exe.file");
			if ( null != defExeName && defExeName.length() > 1 && defExeName.trim().length() > 1 ){
				File exe =  new File( defExeName );
				if ( exe.exists() && exe.isFile() ){
					_exeName = defExeName;
					System.out.println("solver exe set to: [6] "+ _exeName);
				}
			}

			// keep only the last path element of each value
			Enumeration allProjProps = _projectProperties.propertyNames();
			for ( ; allProjProps.hasMoreElements(); ){
				String pKey = (String) allProjProps.nextElement();
				String pVal = _projectProperties.getProperty( pKey );
				// exe.file keeps its full path; every other value is cut to its last path element,
				// splitting at both "\" and the platform separator, so "C:\p\Tank\Tank.inp"
				// becomes "Tank.inp" on any platform.
				if ( pKey.equals("exe.file") ) continue;
				if ( null == pVal ) continue;
				pVal = pVal.trim();
				int lastslash = Math.max(pVal.lastIndexOf("\\"),  pVal.lastIndexOf( getFileSeparator() ) );
				pVal = pVal.substring( lastslash + 1 );

				_projectProperties.setProperty( pKey, pVal );
			}
			Enumeration allProjProps2 = _projectProperties.propertyNames();
			for ( ; allProjProps2.hasMoreElements(); ){
				String pKey = (String) allProjProps2.nextElement();
				String pVal = _projectProperties.getProperty( pKey );
				if ( null == pVal ) continue;

				pVal = pVal.trim();

				// Path-type keys are re-anchored to the folder of the .apj: "Tank.inp" becomes
				// "/p/Tank/Tank.inp", and a stored directory such as "C:\p\Tank\" was cut to ""
				// above and now becomes "/p/Tank/".
				if ( pKey.endsWith("project.GridFile.1") ){
					pVal = currentdir.concat( pVal );
				}
				if ( pKey.endsWith("project.GridFile.2") ){
					pVal = currentdir.concat( pVal );
				}
				if ( pKey.endsWith("project.GridFile.3") ){
					pVal = currentdir.concat( pVal );
				}
				if ( pKey.endsWith("project.SaveFile.1") ){
					pVal = currentdir.concat( pVal );
				}
				if ( pKey.endsWith(".commands_file") ){
					pVal = currentdir.concat( pVal );
				}
				if ( pKey.endsWith("project.prefix") ){
					pVal = currentdir.concat( pVal );
				}
				if ( pKey.endsWith(".dir") ){
					pVal = currentdir.concat( pVal );
				}
				if (pKey.endsWith(".geometry_properties_file") ) {
					pVal = currentdir.concat( pVal );

				}
				_projectProperties.setProperty( pKey, pVal );
			}


			allProjProps2 = _projectProperties.propertyNames();
			for ( ; allProjProps2.hasMoreElements(); ){
				String pKey = (String) allProjProps2.nextElement();
				String pVal = _projectProperties.getProperty( pKey );
				if ( null == pVal ) continue;

				// Keys are matched in lower case here, so "project.CoordinateSystem" is found by
				// the suffix "coordinatesystem".
				pKey=pKey.trim().toLowerCase();
				pVal=pVal.trim();
				if ( pKey.endsWith(".dir") ){
					_projectDirectory = pVal;
				}

				if ( pKey.endsWith(".commands_file") ){
					_commandsFile  = pVal;
				}
				if ( pKey.endsWith(".name") ){
					_projectName = pVal;
				}
				if ( pKey.endsWith(".datasettype") ){
					// A non-numeric dataset type or dimension throws, which ends in the catch
					// below and fails the open.
					_datasetType = Integer.parseInt( pVal );
				}
				if ( pKey.endsWith(".dimension") ){

					if ( pVal.toLowerCase().endsWith("2") ){
						set2D();
					}
					if ( pVal.toLowerCase().endsWith("3") ){
						set3D();
					}
				}
				if ( pKey.endsWith(".dimension") ){
					dimension = Integer.parseInt(pVal.toLowerCase());
				}
				if ( pKey.endsWith("coordinatesystem") ){
					if ( pVal.toLowerCase().endsWith("cartesian") ){
						setCartesian();
						CoordSystem = 0;
					}
					if ( pVal.toLowerCase().endsWith("cylindrical") ){
						setCylindrical();
						CoordSystem = 1;
					}
				}
				if ( pKey.endsWith(".geometry_properties_file") ){
					_geometryPropertiesFile = pVal;
				}
			}
			bis.close();
			fis=null;
			bis=null;
		}catch( Exception e ){
			e.printStackTrace();
			setStatus("There was an error opening the project.");
			return false;
		}

		setStatus( "Opening project " + getProjectName() + " in " + getProjectDirectory() + " ..."  );
		_theShell.setTitle( getInitialShellTitle() + " - [" + getProjectProperty("project.name") + "]" );
		boolean gridNotDefined = false;

		// Without a commands file the project cannot be opened; an error dialog explains this.
		if ( getProjectProperty("project.commands_file") == null ){
			JOptionPane.showMessageDialog( null, "Commands File information could not be retrieved. \n" +
				"Your project file may be corrupted, \n" +
				"or may have been manually edited outside the interface.\n" +
				"\nPlease re-generate the project.",
				getApplication().toUpperCase() + " Message", JOptionPane.ERROR_MESSAGE );
			setStatus("Error Opening Project .");
			return false;
		}

		String commandsFileName = getProjectProperty("project.commands_file");

		try{
			// Geometry is first built from the grid and coordinate commands in the commands file;
			// only if that throws does it fall back to GridFile.1–3, then SaveFile.1.
			_theShell.getVisualizerBean().makeDatasetFromGridAndCoordinateCommands( commandsFileName );
		}catch( Exception geom_ex ){
			System.out.println("Problem making dataset from COORdinate commands: " + geom_ex.getMessage() );
			try{
				if( getProjectProperty("project.GridFile.1") != null ){
					_theShell.getVisualizerBean().makeDataset( dimension, getDatasetType(), CoordSystem,
						getProjectProperty("project.GridFile.1"), getProjectProperty("project.GridFile.2"),
						getProjectProperty("project.GridFile.3") );
				}
				else if ( getProjectProperty("project.SaveFile.1") != null ) {
					_theShell.getVisualizerBean().makeDataset( dimension, getDatasetType(), CoordSystem,
						getProjectProperty("project.SaveFile.1"),  null, null );
				}
				else{
					gridNotDefined = true;
				}
			}catch( Exception ex ){
				ex.printStackTrace();
				setStatus("Error loading project Grid: " + ex.getMessage() );
				return false;
			}
		}

		// When no grid source exists, regions are not read, the commands are still loaded, and an
		// explanatory message is shown.
		if ( !gridNotDefined )
			_theShell.readRegionsFile( commandsFileName ); // the LOCAte commands rebuild the regions
		_theShell.getShellBean().getCommandPanel().loadExistingFile(commandsFileName);
		if ( gridNotDefined ){
			_theShell.showInfoMessage(
				"This project does not have a grid file associated with it. However, this is NOT an error.\n\n" +
				"After opening, please run the project once to generate a solution file.\n" +
				"Next time you open the project, the geometry will be read in from the solution file.\n\n" +
				" Please ensure that SAVE command is not in OFF mode.\n" +
				"Only applicable to Structured grids."
			);
		}
		if ( getProjectProperty("project.geometry_properties_file") != null ){
			try{
				// Errors while loading geometry settings are ignored, so the open still succeeds.
				_theShell.getVisualizerBean().loadGeometrySettings( _geometryPropertiesFile );
			}catch( Exception ex ){
			}
		}else{
			setStatus("Diagnostic Message: No Geometry settings " +
			"associated with this dataset are located.");
		}
		// The flag is set to true and back to false, with the title's " *" marker removed between,
		// leaving the freshly opened project unmodified with Save disabled and Run enabled.
		setModified( true );
		setStatus("Ready .");
		String shellTitle = getShell().getTitle();
		if ( shellTitle.endsWith(" *") ){
			getShell().setTitle( shellTitle.substring(0, shellTitle.length() - 2 ) );
		}
		getShell().enableSave(false);
		getShell().enableRun(true);
		setModified( false );
		getShell().setModified( false );
		getShell().enableCloseProjectItem( true );

		getShell().addProjectInfoPanel();

		return true;
	}
	public static String getNewVariableProperty(String variable){
		return  getProjectProperty( variable );
	}

	public static void loadSaveFile( String saveFileName ){

		try{
			// With no dataset yet and dataset type 0, a dataset is first built from the save file
			// itself, 2D or 3D and Cartesian (0) or cylindrical (1) according to the current
			// flags.
			if ( !_theShell.getVisualizerBean().isDatasetLoaded() && getDatasetType() == 0 ){
				int dim = 2;
				int coord = 0;
				if ( is3D() )
					dim = 3;
				if ( isCylindrical() )
					coord = 1;
				_theShell.getVisualizerBean().makeDataset( dim, getDatasetType(), coord, saveFileName, null, null );
			}
			_theShell.getVisualizerBean().readArchive(saveFileName);
		}catch( Exception e ){
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,
				"There was an error while loading the solution file:\n\n"+e.toString(),
				"Error",JOptionPane.ERROR_MESSAGE);
		}
	}

    private static boolean checkExistenceOfSaveFileAndSetProjectProperties() {
        // Tries "<prefix>.SAV", then "<prefix>.sav", then "acrSAVE" in the project directory; the
        // first that exists is registered as the single save file.
        if ( checkExistenceOfSaveFileAndSetProjectProperties
		   ( getProjectProperty("project.prefix") + ".SAV" ))
            return true;
        if ( checkExistenceOfSaveFileAndSetProjectProperties
		   ( getProjectProperty("project.prefix") + ".sav" ))
            return true;
		if ( checkExistenceOfSaveFileAndSetProjectProperties
		   ( getProjectProperty("project.dir") + _file_separator + "acrSAVE" ))
            return true;
        return false;
    }

    private static boolean checkExistenceOfSaveFileAndSetProjectProperties(String fileName) {
        File testFile = new File( fileName );
        // Registers the found file as save file number 1 and sets the count to 1 in the project
        // properties.
        if ( testFile.exists() ){
            setProjectProperty("project.Number.SaveFile","1");
            setProjectProperty("project.SaveFile.1",fileName);
            return true;
        }
        return false;
    }

	public static void loadSaveFile(){

		try{
			int numbersavefiles = 0;
			if ( getProjectProperty( "project.Number.SaveFile" ) != null ) {
				numbersavefiles = Integer.parseInt(
					getProjectProperty( "project.Number.SaveFile" ) );
			}
            // Discovery runs only when the project lists no save file; a successful search makes
            // it one file.
            if ( numbersavefiles < 1 && checkExistenceOfSaveFileAndSetProjectProperties()) {
                            numbersavefiles = 1;
            }
			// Several save files open a selector; exactly one loads directly; none shows the
			// console with a hint.
			if ( numbersavefiles > 1 ){
				String [] saveFileList = new String[numbersavefiles];
				for( int i = 0; i < numbersavefiles; i++ ) {
					saveFileList[i] = getProjectProperty
					                  ( "project.SaveFile."+(i+1) );
				}

				SaveFileSelector sfs = new SaveFileSelector( getShell(), true, getShell(), saveFileList );
				sfs.show();
			} else if ( numbersavefiles == 1 ) {
				String saveFileName = getProjectProperty( "project.SaveFile.1" );
				loadSaveFile(saveFileName);
			} else {
				String status = "There are no solution files in this project. Select 'Visualizer ==> Load Matching Solution File' to load your solution.";
				AcrSystem.out.println( status );
				AcrSystem.setVisible( true );
				AcrSystem.toFront();
				if ( null != _theShell ){
					_theShell.setStatus( status );
				}
			}
		}catch( Throwable e ){
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,
				"There was an error while loading the solution file:\n\n"+e.toString(),
				"Error",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Saves the open project: writes log files, the commands file, the .apj and the geometry
	 * settings, then records directories and last-project values in the user properties; each step
	 * catches its own errors, so later steps still run. The title, flags and user properties file
	 * are updated even with no project loaded.
	 */
	public static void doSave(){


		if ( null != _projectName ) {

			try{

				// The log goes both to "<prefix>.log" and to interface.log in the installation
				// directory, each starting with a header line with the save time and date followed
				// by the shell's status lines.
				PrintWriter logWriter =  new PrintWriter( new BufferedWriter(
                                           new FileWriter( getProjectProperty( "project.prefix" ) + ".log" ) ) );
				PrintWriter logWriterInterface = new PrintWriter ( new BufferedWriter(
                                                     new FileWriter( fixDirectoryNames( getInstallationDirectory() ) + "interface.log") ) );
				java.util.Date currentDate = new java.util.Date();
				DateFormat format1 = DateFormat.getDateInstance (DateFormat.LONG);
				DateFormat format2 = DateFormat.getTimeInstance (DateFormat.LONG);
				String str1 = format1.format (currentDate);
				String str2 = format2.format (currentDate);

				String line = "# Project log file, saved on " + str2 + " ; " + str1  ;
				logWriter.println( line );
				logWriterInterface.println( line );

				StringTokenizer st = new StringTokenizer( _theShell.getStatus(), "\r\n" );
				while( st.hasMoreTokens() ){
					line = st.nextToken();
					logWriter.println(line);
					logWriterInterface.println(line);
				}
				logWriter.flush();
				logWriterInterface.flush();
				logWriter.close();
				logWriterInterface.close();
			}catch( FileNotFoundException e ){
				setStatus( "Unable to create log file. Skipping this step." );
			}catch( IOException e_ ){
				setStatus( "There has been an error writing to log file. Skipping this step." );
			}




			PrintWriter commandsWriter;
			setContentsAtSave( _theShell.getCommandsFileContents() );
			setStatus("Saving Project " + getProjectName() + " ...");
			// The commands file is rewritten only when the shell's commands text is longer than
			// four characters.
			if ( _theShell.getCommandsFileContents().length() > 4 ) {
				try{
					commandsWriter = new PrintWriter( new BufferedWriter(
									new FileWriter( getCommandsFile() ) ) );

					commandsWriter.println( _theShell.getCommandsFileContents() );
					commandsWriter.close();
				}catch( Exception e ){
					e.printStackTrace();
				}
			}
			try{
				// The .apj is written as "<project dir><name>.apj", for example
				// "/p/Tank/Tank.apj".
				String projectFileName = fixDirectoryNames( _projectDirectory ) + getProjectName() + ".apj";
				BufferedOutputStream bos = new BufferedOutputStream( new FileOutputStream( projectFileName ) );
				_projectProperties.store( bos, "Properties for project " + _projectName );
				bos.flush();
				bos.close();
				bos = null;
			}catch( Exception m ){
				m.printStackTrace();
			}
			try{
				getShell().getVisualizerBean().doSave( true );
				setStatus( "Project: " + getProjectName() + " geometry props saved." );
			}catch( Exception e ){
				e.printStackTrace();
			}

			setStatus( "Project " + getProjectName() + " saved." );
			setUserProperty( "aux.dir", getAuxFilesDirectory() );
			setUserProperty( "imports.dir", getImportFilesDirectory() );
			setUserProperty( "default.projects.dir", getDefaultProjectsDirectory() );
			// These two values let the next startup reopen this project through
			// processUserProperties.
			setUserProperty( "int.showLastProject", "" + _showLastProject  );
			setUserProperty( "int.lastProjectNumber", "" + getLastProjectNumber()  );
		}

		String shellTitle = getShell().getTitle();
		if ( shellTitle.endsWith(" *") ){
			getShell().setTitle( shellTitle.substring(0, shellTitle.length() - 2 ) );
		}
		getShell().enableSave(false);
		getShell().enableRun(true);
		setModified( false );
		getShell().setModified( false );
		// saveUserProps also re-registers the open project under _projectNumber before writing the
		// file.
		saveUserProps();
		setModified( false );
	}

	public static void doShutdown(){
		if ( isProjectLoaded() ){
			try{
				// Geometry settings are saved if a project is open; the directory settings are
				// recorded, and the user properties are written without re-registering the project
				// before the JVM exits with status 0.
				getShell().getVisualizerBean().doSave(true);
			}catch( Exception ex ){
				ex.printStackTrace();
			}
		}
		setUserProperty( "aux.dir", getAuxFilesDirectory() );
		setUserProperty( "imports.dir", getImportFilesDirectory() );
		setUserProperty( "default.projects.dir", getDefaultProjectsDirectory() );
        saveUserPropsWithoutActiveProject();
		System.exit(0);
	}
	public static void saveUserPropsWithoutActiveProject(){
		// Writes the user table as it stands to the user properties file, with a header naming the
		// application and user.
		if ( null == _userProperties ) return;
			try{
				String fUserPropFile = _userPropertiesFile;
				BufferedOutputStream fbos = new BufferedOutputStream(
					new FileOutputStream( fUserPropFile ) );
				_userProperties.store( fbos, getApplication().toUpperCase() + " User Properties For " + _user_name );
				fbos.flush();
				fbos.close();
				fbos = null;
			}catch( Exception ex ){
				ex.printStackTrace();
			}
	}

	public static void saveUserProps(){
		if ( null == _userProperties ) return;
		// Runs only with a project loaded: every entry whose value equals this project's .apj path
		// is removed, then the path is registered under _projectNumber. With "/p/Tank/Tank.apj"
		// stored as number 2 and _projectNumber 5, entry 2 is replaced by entry 5.
		if ( _projectName != null ){
			try{
				String fUserPropFile = _userPropertiesFile;
				BufferedOutputStream fbos = new BufferedOutputStream(
					new FileOutputStream( fUserPropFile ) );
				String name = "project." + getApplication() + ".";
				String aKey = name;
				String avalue = _projectDirectory + _projectName + ".apj";

				Enumeration tmpProjProps = _userProperties.propertyNames();
				if ( tmpProjProps == null ) return;
				for ( ; tmpProjProps.hasMoreElements(); ){
					String pKey = (String) tmpProjProps.nextElement();
					String pValue = _userProperties.getProperty( pKey );
					if ( null == pValue ) return;
					if ( aKey.startsWith( name ) ){
						if ( pValue.equals( avalue ) ){
							_userProperties.remove( pKey );
						}
					}
				}

				setUserProperty( name + _projectNumber, avalue );

				_userProperties.store( fbos, getApplication().toUpperCase() + " User Properties For " + _user_name );
				fbos.flush();
				fbos.close();
				fbos = null;
			}catch( Exception ex ){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * For each key of prop, rewrites the user value by cutting at its last colon and dropping the
	 * one character after it, so "C:\dir" becomes "C:dir"; every value is expected to contain a
	 * colon.
	 */
	private static void PruneUserPropertiesFile( Properties prop ){
			String name = "project." + getApplication() + ".";
			String aKey = name;

			Enumeration tmpProjProps=prop.propertyNames();
			if ( tmpProjProps == null ) return;
			for ( ; tmpProjProps.hasMoreElements(); ){
				String pKey = (String) tmpProjProps.nextElement();
				String pValue = _userProperties.getProperty( pKey );
				if ( null == pValue ) return;
				if ( aKey.startsWith( name ) ){
					int pos = pValue.lastIndexOf(":");
					String tmp = pValue.substring(0,pos);
					tmp = tmp.concat(":");
					tmp = tmp.concat(pValue.substring(pos+2,pValue.length()));
					setUserProperty( pKey, tmp );
				}
			}
	}

	public static Vector getAuxFiles( String theCommands ){
			String [] cmds;
			Vector flist = new Vector();

			FreeFormTokenizer aFFT = new FreeFormTokenizer();

			// Splits the commands text into single commands with FreeFormTokenizer and collects
			// the first quoted name from each command longer than five characters.
			cmds = aFFT.divideToSingleCommands( theCommands );

			String cFiles = "allo";
			String resFile = "rena";
			String fluxFile = "flux";
			String histFile = "hist";

			String aCommand;
			int len = cmds.length;
			for ( int i = 0; i < len; i++ ){
				// The first four letters decide: commands starting with "allo", "rena", "flux" or
				// "hist" (any case) give q > 0 and are skipped; the values 3 and 2 only serve that
				// test.
				if ( cmds[i].length() > 5 ) {
					String cmd = cmds[i].substring( 0,4 );
					int q = 0;
					if ( cmd.equalsIgnoreCase( cFiles ) ) {
						q = 3;
					} else if ( cmd.equalsIgnoreCase( resFile ) ) {
						q = 2;
					} else if ( cmd.equalsIgnoreCase( fluxFile ) ) {
						q = 2;
					} else if ( cmd.equalsIgnoreCase( histFile ) ) {
						q = 2;
					}
					// commands starting with the keywords above are skipped
					if ( 0 == q ) {
						// The text between the first pair of single quotes is taken, so "READ
						// 'mesh.dat'" yields "mesh.dat"; a command with one quote only is skipped.
						int begin = cmds[i].indexOf("'");
						if ( begin == -1 ) continue;
						int end = cmds[i].indexOf("'", begin + 1);
						if ( end != -1 ) {
							aCommand = new String(cmds[i].substring(begin+1,end));
							flist.addElement(aCommand);
						}

					}
				}
			}
		return flist;

	}
	public static Vector getExistingFiles(Vector auxFileList, String theCommands, File directory){
			Vector all = getAuxFiles(theCommands);
			// Clears the caller's vector, refills it with absolute paths of quoted names that
			// exist as files in the directory, and returns that same vector.
			auxFileList.removeAllElements();
			Enumeration tmpProjProps = all.elements();
			for ( ; tmpProjProps.hasMoreElements(); ){
				String fileName = (String) tmpProjProps.nextElement();
				File temp = new File(directory, fileName);
				if (temp.exists() && temp.isFile()) {
					auxFileList.addElement( temp.getAbsolutePath() );
				}
			}
			return auxFileList;
	}

	public static boolean checkDirectory(String projectFoler){
			// The folder is looked up inside the default projects directory.
			File temp = new File(fixDirectoryNames(getDefaultProjectsDirectory()), projectFoler);
			if ( temp.exists() ) {
				return true;
			}
			return false;
	}

	public static String[] getNonExistingFileNames(String theCommands, File directory) {
			Vector all = getAuxFiles(theCommands);

			Vector notFound = new Vector();
			Enumeration tmpProjProps = all.elements();
			for ( ; tmpProjProps.hasMoreElements(); ){
				String fileName = tmpProjProps.nextElement().toString();
				File temp = new File(directory, fileName);
				// Names collected from the commands that are missing, or are not regular files, in
				// the directory are returned in command order.
				if ((!temp.exists()) || (!temp.isFile())) {
					notFound.addElement(fileName);
				}
			}

			String nf[] = new String[notFound.size()];
			for ( int i = 0; i < nf.length; i++ ){
				nf[i] = (String)notFound.elementAt(i);
			}
			return nf;
	}

	/**
	 * Only for Visualizer mode
	 ********************************************/
	public static boolean isVisualizerMode(){
		return _isVisualizerOnlyMode;
	}
	public static void setVisualizerMode( boolean mode ){
		_isVisualizerOnlyMode = mode;
	}

	// Not yet...
	public static boolean useJava2d(){
		return _useJava2D;
	}



	public static boolean isJavaLowerVersion(){
		// Parses up to the first three characters: "1.4.2" gives 1.4, which is true; "1.8.0" gives
		// 1.8 and "17.0.1" gives "17." = 17.0, both false.
		double jver = Double.parseDouble(_java_version.substring(0, Math.min(3, _java_version.length())));
		if ( jver < 1.5 )
			return true;
		return false;
	}

	public static void showErrorMessage( String error_message ){
		javax.swing.JOptionPane.showMessageDialog( null, error_message, "Error", javax.swing.JOptionPane.ERROR_MESSAGE  );
	}

	/**
	 * Looks up Java 3D by reflection and reads "j3d.version" from VirtualUniverse.getProperties; a
	 * missing class or any failure exits the JVM with status 3 through handleJava3dNotFound.
	 */
	public static void CheckForJava3D(){

		final String C_NAME = "javax.media.j3d.VirtualUniverse";
		Class cls = null;
		try{
			cls = Class.forName( C_NAME);
			if ( null == cls ){
				handleJava3dNotFound();
				return;
			}
			Method meth = cls.getMethod( "getProperties" );
			// getProperties is static, so the target passed to invoke is ignored.
			Map ppp = (Map) meth.invoke( cls );
			if ( null == ppp ){
				handleJava3dNotFound();
				return;
			}
			try{
				String version = (String) ppp.get( "j3d.version" );
				StringTokenizer st = new StringTokenizer( version, "." );
				String majorVersion = st.nextToken();
				String minorVersion = st.nextToken();


				int iv1 = Integer.parseInt( majorVersion.trim() );
				int iv2 = Integer.parseInt( minorVersion.trim() );

				String errStr;
				// "1.5.2" passes with 1 and 5; "1.2" shows the error dialog but, unlike the
				// not-found case, returns without exiting.
				if (iv1 < 1 || iv2 < 3  ){
					errStr = "ERROR: Did not find java3d 1.3 or above. " +
					"Please install it from http://java.sun.com (for windows) or http://www.blackdown.org (for Linux) or your java vendor. " +
					"Found only Java3D version: " + iv1 + "." + iv2;
					showErrorMessage( errStr );
					return;
				}
			}catch( Exception ex ){
				ex.printStackTrace();
				handleJava3dNotFound();
				return;
			}
		}catch ( Throwable t ){
			t.printStackTrace();
			handleJava3dNotFound();
			return;
		}
	}
	private static void handleJava3dNotFound(){
		String errStr = "ERROR: Did not find java3d 1.3 or above. " +
		"Please install it from http://java.sun.com (for windows) or http://www.blackdown.org (for Linux) or your java vendor.";
		showErrorMessage( errStr );
		// Ends the JVM with status 3; the return after it is never reached.
		System.exit( 3 );
		return;
	}

	public static boolean isLicenseExpired() {
		java.util.Date currentDate = new java.util.Date();

		// Reports both dates through setStatus when the current date is later than the cutoff.
		if ( currentDate.after(_expirationDate) ){
				  setStatus( "Current date: " + currentDate + " ; Expiration: " + _expirationDate );
				  return true;
		}
		return false;
	}
	public static boolean isSmallWindows(){
		return _isSmallWindows;
	}

    public static void setLanguageFrench(){
        // Replaces the default locale set by init0 for everything formatted afterwards.
        Locale.setDefault(new Locale("fr", "FR")); //set default locale to French
	}


	public static void getCaptureRectangle( Rectangle r ){
		if ( null == _theShell ) return;
		_theShell.getCaptureRectangle( r );
	}

    public static boolean suppressWizardAtStartup(){
        return _suppressWizardAtStartup;
    }

	public static void StartRunMerge( ){
		try{
			// The whole Java command is one string, run through the shell prefix, reusing this
			// JVM's classpath with a 256 MB maximum heap.
			String cMain = getJavaExePath() +
				" -Xmx256m -classpath " + _java_class_path +
				" com.zenrovel.mergeDataSet.gui.MergeDataSetDialog";
			// On Windows this opens a new console that stays open after the command; elsewhere
			// "/bin/sh -c" runs the string.
			String [] fakeArgs = getExternalCommandPrefix( );
			String [] args = new String[ fakeArgs.length + 1];
			for ( int i=0; i < fakeArgs.length; i++ ){
				args[i] = fakeArgs[i];
			}
			args[args.length-1] = cMain;

			// The tool starts in the project directory, or in the working directory when no
			// project is open; the process is not waited for.
			String pdir = getProjectDirectory();
			if ( null == pdir || pdir.length() < 1 ){
				pdir = _currentWorkingDirectory;
			}
			File wDir = new File( pdir );

			Runtime run = Runtime.getRuntime();
			Process proc = run.exec( args, null, wDir );
		}catch( Throwable t ) {
			t.printStackTrace();
		}
	}


    public static String [] getExternalCommandPrefix(){
		if ( isMSWindows() ){
			// Windows: cmd /C start launches a separate console whose inner cmd /K keeps it open;
			// /D skips AutoRun commands. Elsewhere the command string goes to /bin/sh -c.
			return new String[]{ "cmd.exe", "/D", "/C", "start", "cmd", "/D", "/K" };
		}else{
			return new String[]{ "/bin/sh", "-c" };
		}
	}

	public static String getJavaExePath(){
		// Uses javaw.exe on Windows, which starts without a console window, and bin/java
		// elsewhere, both under the java.home found at startup.
		if ( isMSWindows() ){
			File bDir = new File( _java_home, "bin" );
			return new File( bDir, "javaw.exe" ).getAbsolutePath();
		}else{
			File bDir = new File( _java_home, "bin" );
			return new File( bDir, "java" ).getAbsolutePath();
		}
	}

	public static void StartMiracle( ){
		try{
			// Same launch scheme as StartRunMerge, with extra JVM options that export and open the
			// java.desktop sun.awt package to unnamed modules.
			String cMain = getJavaExePath() +
				" -Xmx256m --add-exports java.desktop/sun.awt=ALL-UNNAMED --add-opens java.desktop/sun.awt=ALL-UNNAMED" +
				" -classpath " + _java_class_path +
				" com.zenrovel.grid2da.Miracle";
			String [] fakeArgs = getExternalCommandPrefix( );
			String [] args = new String[ fakeArgs.length + 1];
			for ( int i=0; i < fakeArgs.length; i++ ){
				args[i] = fakeArgs[i];
			}
			args[args.length-1] = cMain;

			String pdir = getProjectDirectory();
			if ( null == pdir || pdir.length() < 1 ){
				pdir = _currentWorkingDirectory;
			}
			File wDir = new File( pdir );

			Runtime run = Runtime.getRuntime();
			Process proc = run.exec( args, null, wDir );

		}catch( Throwable t ) {
			t.printStackTrace();
		}
	}
	public static boolean showHtmlPage( String url ){
		boolean rv = false;
		// Outside Windows, each browser command is tried in order until one starts without an
		// exception; success means only that a process started.
		if( !isMSWindows() ){
			for( int i=0; i<UNIX_BROWSERS.length; i++ ){
				try{
					String [] args = { UNIX_BROWSERS[i], url };
					Runtime r = Runtime.getRuntime();
					Process p = r.exec(args);
					rv = true;
				} catch( Throwable t ) {
					;
				}
				if ( rv ) break;
			}
		}else{
			try{
				// Windows hands the URL to the shell's URL handler through rundll32.
				String [] args = new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
				Runtime r = Runtime.getRuntime();
				Process p = r.exec(args);
				rv = true;
			} catch( Throwable t ) {
				;
			}
		}
		// If no external launch started, falls back to the bundled Java HTML viewer.
		if ( !rv ){
			rv = showHtmlPageJava( url );
		}
		return rv;
	}
	public static boolean showHtmlPageJava( String url ){
		boolean rv = false;
		try{
			// Starts the viewer as a separate JVM with this classpath and the URL as its only
			// argument, in the project or working directory.
			String [] args = new String[]{
				getJavaExePath(),
				"-Xmx256m",
				"-classpath", _java_class_path,
				"com.zenrovel.utils.MiniHtmlBrowser",
				url
			};

			String pdir = getProjectDirectory();
			if ( null == pdir || pdir.length() < 1 ){
				pdir = _currentWorkingDirectory;
			}
			File wDir = new File( pdir );

			String [] env = null; // inherit the environment: the viewer needs DISPLAY
			Runtime run = Runtime.getRuntime();
			Process proc = run.exec( args, env, wDir );
			rv = true;

		}catch( Throwable t ) {
			t.printStackTrace();
		}
		return rv;
	}

	public static int getTotalNumberOfProjects(){ return _totalNumberOfProjects; }
	public static void runProject(){
		getShell().runProject( true );
	}
	public static void runProjectinExternalConsole(){
		getShell().runProjectinExternalConsole();
	}


}
