/*
 * Holds the shell's session state: working lists of variable names, the current panel and dialog,
 * and panels that are built when first needed and then reused. The constructor copies five name
 * arrays from AcrInit into Vectors. From then on the getters return the Vectors as fresh arrays,
 * and the add and replace methods edit them. After each edit acrGuiVarCollection.init is re-run
 * and the variables panel gets the new full names, so the views follow the lists. The flags carry
 * state between calls: a replace sets _isReplaceVar, which makes the next add of an unknown name
 * skip appending.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.IOUtilities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

public class ShellBean {
	private int _selectedRegionIndex;
	private String _selectedRegionName;

	private acrShell _shell;

	private acrDialog _currentDialog;

	private AcrInit ac;

	/**
	 * Arrays as loaded from AcrInit. They are never edited afterwards, so setDefaultVariables can
	 * rebuild the Vectors from them.
	 */
	private String[] _dependentVar;

	private String[] _speciesList;

	private String[] _diffList;

	private String[] dependentNewVar;

	private String[] _shortNames;

	private String[] _fullNames;

	private String[] _newVariables;

	private acrGuiPanel currentGuiPanel;

	private PropertyChangeSupport propertySupport;

	private VetoableChangeSupport vetoableChangeSupport;

	private CommandPanel commandPanel = null;

	private VariablesPanel variablesPanel = null;

	private ConditionsPanel conditionsPanel = null;

	private AnswerWizardEntryPanel _answerWizardEntryPanel = null;

	private PreDefinedBoundaryTypesPanel _preDefinedBoundaryTypesPanel = null;

	private FluidPropertiesAndConstantsPanel panelFluidConstant = null;

	private NatureOfFlowPanel panelNatureFlow = null;

	private OutputControlPanel _outputControlOptionPanel = null;

	private SourceSinkPanel _sourceSinkPanel = null;

	private int _count = 0;

	private int _cnt = 0;

	/**
	 * Set true by both allocate methods and by each add that passes the duplicate check; this
	 * class never clears it.
	 */
	protected boolean _isNewVar = false;

	protected boolean _isReplaceVar = false;

	/**
	 * Read only by addAllocateVariableCommand2. When true, the allocate command is still sent but
	 * the lists are left alone.
	 */
	protected boolean _isAlreadyExists = false;

	private String _userDefinedVariables = "";
	
	//-----------------------------//
	
	// working copies of the variable lists from AcrInit
	private Vector _dependentVarVector;

	private Vector _newVarVector;
	
	private Vector _speciesVector;
	
	private Vector _diffVector;
	
	private Vector _shortNameVector;
	
	private Vector _fullNameVector;

	public ShellBean(acrShell owner) {
		_shell = owner;
				
		this.ac = Main.getAcrinit();
		
		// working copies of the variable lists from AcrInit
		_dependentVarVector = new Vector();
		_newVarVector = new Vector();
		_speciesVector = new Vector();
		_diffVector = new Vector();
		_shortNameVector = new Vector();
		_fullNameVector = new Vector();
		
		// If AcrInit throws partway through, the arrays assigned before the failure keep their
		// values and only the rest become empty.
		try {
			this._dependentVar = ac.getDependentVariableList();
			this._speciesList = ac.getSpeciesList();
			this._diffList = ac.getDiffEqnList();
			this._shortNames = ac.getShortNames();
			this._fullNames = ac.getFullNames();

		} catch (AcrException e) {

			e.printStackTrace();
			if (this._dependentVar == null) this._dependentVar = new String[0];
			if (this._speciesList == null) this._speciesList = new String[0];
			if (this._diffList == null) this._diffList = new String[0];
			if (this._shortNames == null) this._shortNames = new String[0];
			if (this._fullNames == null) this._fullNames = new String[0];
		}
		

		// convertToVectors needs all five arrays to be non-null. The catch above sets any that
		// are still unset to empty arrays if AcrInit throws.
		convertToVectors();


		// keep all variables list.
		acrGuiVarCollection.init(this);

		// Creates VetoableChangeSupport for protecting onto changes
		vetoableChangeSupport = new VetoableChangeSupport(this);

		// Creates propertyChangeSupport for publishing changes
		propertySupport = new PropertyChangeSupport(this);
		
		// Built after the vectors and the variable collection are filled; refreshCommandPanel
		// swaps in a new instance later.
		commandPanel = new CommandPanel(this);

		currentGuiPanel = new acrGuiPanel();

		_currentDialog = null;

		variablesPanel = new VariablesPanel(this);

	}
	

	/**
	 * Appends without clearing, so a second call without nullifyAll first would duplicate every
	 * name. Each vector is filled index for index from its array, so the short-name and full-name
	 * vectors line up as far as the AcrInit arrays do.
	 */
	public void convertToVectors() {

		for (int i = 0; i < _dependentVar.length; i++) {
			_dependentVarVector.add(_dependentVar[i]);
		}

		for (int i = 0; i < _fullNames.length; i++) {
			_fullNameVector.add(_fullNames[i]);
		}

		for (int i = 0; i < _shortNames.length; i++) {
			_shortNameVector.add(_shortNames[i]);
		}

		for (int i = 0; i < _diffList.length; i++) {
			_diffVector.add(_diffList[i]);
		}

		for (int i = 0; i < _speciesList.length; i++) {
			_speciesVector.add(_speciesList[i]);
		}

	}
	
	
	/**
	 * Drops all user-added variables and returns to the AcrInit lists. It clears and refills the
	 * vectors, then re-inits the collection and panel so they read the refilled data.
	 * _newVarVector is cleared separately because nullifyAll leaves it alone.
	 */
	public void setDefaultVariables() {

		
		nullifyAll();
		convertToVectors();
		acrGuiVarCollection.init(this);
		variablesPanel.setFullNames(getFullNames());
		_newVarVector.clear();
		_userDefinedVariables = "";

	}
	
	public void nullifyAll() {
		_dependentVarVector.clear();
		_diffVector.clear();
		_shortNameVector.clear();
		_fullNameVector.clear();
		_speciesVector.clear();
	}

	public void refreshCommandPanel()
	{
		// Earlier CommandPanel instances held by other objects are unaffected; only later
		// getCommandPanel calls see the new one.
		commandPanel = null;
		commandPanel = new CommandPanel(this);
	}
	// add a property change listener.
	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertySupport.addPropertyChangeListener(l);
	}

	// remove property change listener
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertySupport.removePropertyChangeListener(l);
	}

	public String[] getDependentVariable() {
		
		
		// Builds a new array on each call, so callers may edit it without touching the vector; an
		// empty vector gives a zero-length array. The four getters below use the same copy
		// pattern.
		int x = _dependentVarVector.size();
		String[] tmp = new String[x];
		for(int i = 0; i<x; i++)
		{
			tmp[i] = (String)_dependentVarVector.elementAt(i);
		}
		return tmp;
	}

	public String[] getDiffList() {
		
		
		
		int x = _diffVector.size();
		String[] tmp = new String[x];
		for(int i = 0; i<x; i++)
		{
			tmp[i] = (String)_diffVector.elementAt(i);
		}
		return tmp;
	}

	public String[] getShortNames() {
		
		
		int x = _shortNameVector.size();
		String[] tmp = new String[x];
		for(int i = 0; i<x; i++)
		{
			tmp[i] = (String)_shortNameVector.elementAt(i);
		}
		return tmp;
	}

	public String[] getFullNames() {
		
		
		int x = _fullNameVector.size();
		String[] tmp = new String[x];
		for(int i = 0; i<x; i++)
		{
			tmp[i] = (String)_fullNameVector.elementAt(i);
		}
		return tmp;
	}

	public String[] getSpeciesNames() {
		
		
		int x = _speciesVector.size();
		String[] tmp = new String[x];
		for(int i = 0; i<x; i++)
		{
			tmp[i] = (String)_speciesVector.elementAt(i);
		}
		return tmp;
	}

	// add a cancelable property change listener.
	public void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeSupport.addVetoableChangeListener(l);
	}

	// remove a cancelable property change listener
	public void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeSupport.removeVetoableChangeListener(l);
	}


	public void nullifyCurrentPanel() {
		// After this, getCurrentGuiPanel returns null until one of the setters runs again.
		currentGuiPanel = null;
	}

	public acrGuiPanel getCurrentGuiPanel() {
		return currentGuiPanel;
	}

	public acrDialog getCurrentDialog()
	{
		return _currentDialog;
	}
	
	public CommandPanel getCommandPanel() {
		return commandPanel;
	}

	public VariablesPanel getVariablePanel() {
		return variablesPanel;
	}

	public acrShell getCurrentShell() {
		return _shell;
	}

	// works with acrGuiPanel
	public void setCurrentGuiPanel(acrGuiPanel panel)
			throws PropertyVetoException {
		// we are changing the internal data without firing off any event.
		currentGuiPanel = panel;
	}

	// works with acrDialog
	public void setCurrentDialog(acrDialog dialog)
			throws PropertyVetoException {
		// we are changing the internal data without firing off any event.
		_currentDialog = dialog;
	}
	
	
	public void setCurrentGuiPaneltoConditionsPanel() {
		
		// The panel is created on first request and then kept, so switching away and back returns
		// the same instance with its state. The five methods below follow this pattern for their
		// own panels.
		if (null == this.conditionsPanel) {
			// created on first use
			this.conditionsPanel = new ConditionsPanel(_shell,this,
					_shell.getVisualizerBean());

		}
		
		// sets the display to whatever was passed in
		try {
			// setCurrentGuiPanel declares PropertyVetoException, so the call sits in a try; on
			// failure the trace is printed and the current panel stays as it was.
			setCurrentGuiPanel(conditionsPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void setCurrentGuiPanelToBoundaryTypes2Panel() {
		
		if (null == this._preDefinedBoundaryTypesPanel) {
			// created on first use
			this._preDefinedBoundaryTypesPanel = new PreDefinedBoundaryTypesPanel(_shell,this,
					_shell.getVisualizerBean());

		}
		
		// sets the display to whatever was passed in
		try {
			setCurrentGuiPanel(_preDefinedBoundaryTypesPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void setCurrentGuiPanelToOutputControlOptions() {
		
		if (null == this._outputControlOptionPanel) {
			// created on first use
			this._outputControlOptionPanel = new OutputControlPanel(_shell,this,
					_shell.getVisualizerBean());

		}
		
		// sets the display to whatever was passed in
		try {
			setCurrentGuiPanel(_outputControlOptionPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void setCurrentGuiPanelToSouceSinkPanel() {
		
		if (null == this._sourceSinkPanel) {
			// created on first use
			this._sourceSinkPanel = new SourceSinkPanel(_shell,this,
					_shell.getVisualizerBean());

		}
		
		// sets the display to whatever was passed in
		try {
			setCurrentGuiPanel(_sourceSinkPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void setCurrentGuiPanelToFluidPropertiesPanel() {
		
		if (null == this.panelFluidConstant) {
			// created on first use
			this.panelFluidConstant = new FluidPropertiesAndConstantsPanel(_shell,this,
					_shell.getVisualizerBean());

		}
		
		// sets the display to whatever was passed in
		try {
			setCurrentGuiPanel(panelFluidConstant);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	public void setCurrentGuiPanelToNatureOfFlowPanel() {
		
		if (null == this.panelNatureFlow) {
			// created on first use
			this.panelNatureFlow= new NatureOfFlowPanel(_shell,this,
					_shell.getVisualizerBean());

		}
		
		// sets the display to whatever was passed in
		try {
			setCurrentGuiPanel(panelNatureFlow);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	///////////////////////////////////////////////////
	
	public void addVariableToVList(String fullNam) {

		boolean found = false;
		// Full names are matched without regard to case, so adding "temperature" when
		// "Temperature" exists changes nothing, the flags included.
		for (int i = 0; i < _fullNameVector.size(); i++) {

			if (fullNam.equalsIgnoreCase((String) (_fullNameVector.elementAt(i)))) {
				found = true;
			}
		}

		if (!found) {
			// While _isReplaceVar is set by replaceUserDefinedVariable, an unknown name is not
			// appended. The flag is still cleared below and the views refreshed.
			if (!_isReplaceVar) {
				String tmp = null;
				// fallback short name if the conversion below fails
				if (fullNam.length() > 4)
					tmp = fullNam.substring(0, 4);
				else
					tmp = fullNam;

				try {
					// On success this result replaces the four-character fallback. For
					// "Temperature" the fallback is "Temp", which is kept only if this call
					// throws.
					tmp = IOUtilities.getStringEightCharsOrLess(fullNam);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// One short name goes to all four short-name lists and the full name to the
				// full-name and new-variable lists. This keeps _fullNameVector and
				// _shortNameVector the same length and index-aligned.
				_dependentVarVector.add(tmp);
				_diffVector.add(tmp);
				_fullNameVector.add(fullNam);
				_shortNameVector.add(tmp);
				_speciesVector.add(tmp);
				
				_newVarVector.add(fullNam);
			}
			
			_isNewVar = true;
			_isReplaceVar = false;
			acrGuiVarCollection.init(this);
			variablesPanel.setFullNames(getFullNames());
		}
	}
	

	public void replaceUserDefinedVariable(String oldName, String newName) {

		// Both names are required; a null for either throws before any list is touched.
		if (null == oldName || null == newName)
			throw new RuntimeException(
					"Calling replaceUserDefinedVariable in ShellBean.");


		// Drops the first ten characters and the last one, so a 20-character argument leaves
		// characters 10 to 18, nine in all. An argument shorter than 11 characters throws
		// StringIndexOutOfBoundsException.
		String oldNam = oldName.substring(10, oldName.length() - 1);
		String newNam = newName.substring(10, newName.length() - 1);

		String tmpnew = null;
		if (newNam.length() > 4)
			tmpnew = newNam.substring(0, 4);
		else
			tmpnew = newNam;

		String tmp = null;
		if (oldNam.length() > 4)
			tmp = oldNam.substring(0, 4);
		else
			tmp = oldNam;

		// Short names are derived as in addVariableToVList, so tmp matches what was stored for
		// oldNam. If the first call throws, both names keep their fallbacks; if only the second
		// throws, tmpnew keeps its fallback.
		try {
			tmp = IOUtilities.getStringEightCharsOrLess(oldNam);
			tmpnew = IOUtilities.getStringEightCharsOrLess(newNam);
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < _dependentVarVector.size(); i++) {
			if (tmp.equalsIgnoreCase((String) (_dependentVarVector.elementAt(i)))) {

				_dependentVarVector.setElementAt(tmpnew, i);

			}
		}

		for (int i = 0; i < _diffVector.size(); i++) {
			if (tmp.equalsIgnoreCase((String) (_diffVector.elementAt(i)))) {

				_diffVector.setElementAt(tmpnew, i);

			}
		}

		for (int i = 0; i < _shortNameVector.size(); i++) {
			if (tmp.equalsIgnoreCase((String) (_shortNameVector.elementAt(i)))) {

				// Writes the full name at the index of the matching short name, which relies on
				// both vectors staying aligned as convertToVectors and addVariableToVList keep
				// them.
				_fullNameVector.setElementAt(newNam, i);
				_shortNameVector.setElementAt(tmpnew, i);

			}
		}

		for (int i = 0; i < _speciesVector.size(); i++) {
			if (tmp.equalsIgnoreCase((String) (_speciesVector.elementAt(i)))) {

				_speciesVector.setElementAt(tmpnew, i);

			}
		}

		for (int i = 0; i < _newVarVector.size(); i++) {
			// _newVarVector holds full names, so it is matched on oldNam rather than on the short
			// form.
			if (oldNam.equalsIgnoreCase((String) (_newVarVector.elementAt(i)))) {

				_newVarVector.setElementAt(newNam, i);

			}
		}

		variablesPanel.setFullNames(getFullNames());
		acrGuiVarCollection.init(this);
		// Stays set, so the next addVariableToVList call with an unknown name clears the flag
		// instead of appending.
		_isReplaceVar = true;
	}

	public void addAllocateVariableCommand2(String fullNm) throws AcrException {

		this._isNewVar = true;

		// For fullNm Temperature the command text is ALLOcate 'Temperature'. It is sent before the
		// list update and whether or not that update happens.
		this._shell.writeCommand("ALS", "ALLOcate '" + fullNm + "'");

		if (!this._isAlreadyExists)
			addVariableToVList(fullNm);

	}

	/**
	 * Performs the same list update without sending any command, and _isAlreadyExists is not
	 * checked here.
	 */
	public void addAllocateVariableCommand(String fullNm) throws AcrException {
		this._isNewVar = true;

		addVariableToVList(fullNm);

	}

}
