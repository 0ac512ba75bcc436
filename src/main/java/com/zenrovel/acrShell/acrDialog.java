/*
 * Base dialog for shell commands, owned by the shell's commands dialog, which gives subclasses
 * shared region selection, help wiring, window placement and region name checks. A subclass
 * creates its widgets after the super constructor and assigns whichever protected region fields
 * and _helpButton it uses. It then calls setRegions, initHelp and packSpecial as needed.
 * setRegions fills the region combo boxes from the visualizer bean and attaches listeners, so that
 * a combo box choice flows through selectRegion to the bean and then to
 * updateRegionDirectionComboBoxIfNeeded. The radio buttons switch which combo boxes are enabled,
 * and the two suppress flags are the state those handlers share with subclass code.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/** Extended JDialog component which provides region and help support 
 * for the acrShell GUI dialogs. */
public class acrDialog extends JDialog {
    /**
     * _isHelpEnabled holds the result of the last help wiring call in initHelp, and _helpId is the
     * id passed to initHelp.
     */
    protected boolean _isHelpEnabled;
    protected String _helpId;
    /**
     * These are region widgets a subclass may assign after the super constructor. Any that stay
     * null are skipped by setRegions and the radio handlers.
     */
    protected JComboBox _regionComboBox;
    protected JComboBox _regionDirectionComboBox;
    protected JComboBox _regionVolumeComboBox;
    protected JRadioButton _regionRadioButton;
    
    protected JRadioButton _entireRegionRadioButton;
    protected JComboBox _entireRegionComboBox;
    
    
    /**
     * Must be assigned before initHelp or showHelp is called.
     */
    protected JButton _helpButton;
    protected VisualizerBean _vBean;
    protected ShellBean _bean;
    protected acrShell _shell;
    /**
     * _suppressComboBoxUpdate is true only while a combo box handler runs selectRegion. While
     * _suppressComboBoxAction is true, both combo box handlers return at once, so code can change
     * the combo boxes without selecting a region.
     */
    protected boolean _suppressComboBoxUpdate;
    protected boolean _suppressComboBoxAction;
    
    // radio button listeners, created once so that setRegions attaches each only once
    private final ActionListener _regionRadioListener = new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            regionRadioButtonActionPerformed ();
        }
    };
    private final ActionListener _entireRegionRadioListener = new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            entireRegionRadioButtonActionPerformed ();
        }
    };
    
    /**
     * Creates the dialog owned by the shell's commands dialog.
     * @param shell     owning shell
     * @param bean      shell bean
     * @param vBean     visualizer bean
     * @param modal     whether the dialog is modal
     */
    protected acrDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal) {
     		
        // The owner is the shell's commands dialog, so shell must be non-null. The beans are kept
        // for the region and help methods.
        super(shell.getCommandsDialog(),modal);
        _vBean = vBean;
        _bean = bean;
        _shell = shell;
        // Calls this class's private initComponents. A private method is not overridden, so a
        // subclass's own initComponents is not run from here.
        initComponents();

        _regionVolumeComboBox = null;
        _regionComboBox = null;
        _regionDirectionComboBox = null;
        _regionRadioButton = null;
        
        // below two components are for the "entire region" radio button + combo-box 
        _entireRegionRadioButton = null;
        _entireRegionComboBox = null;
        
        _helpButton = null;
        
        _suppressComboBoxUpdate = false;
        _suppressComboBoxAction = false;
    }
    
    // fills the region combo boxes and attaches the region listeners
    protected void setRegions () {
        
        // Each part has its own catch, so a failure in one part is printed and the rest still
        // runs; the outer catch covers the closing direction update, which runs only when a region
        // was remembered. The method can be called again after the regions change. Listeners are
        // removed before the lists are rebuilt and added back afterwards, so each box ends with
        // one selection listener.
        try {
            
            // **** regions ****

            // don't disturb the selected region by other components
            String curr_region = null;
            // Only a selected index above 0 is kept. With index 0, or a failed name lookup,
            // curr_region stays null and no selection or direction is restored.
            if (_vBean.getSelectedRegionIndex () > 0) {
                
                try {
                    curr_region = _vBean.getSelectedRegionName ();
                }
                catch (AcrException e) {
                    e.printStackTrace ();
                }
            }

            // boundary regions
            if (null != _regionComboBox) {
                
                try {
                    // Every ActionListener is removed first, including any a subclass added.
                    // removeAllItems, the first addItem and setSelectedItem below each fire action
                    // events when the selection changes, and each event would otherwise call
                    // selectRegion during the refill.
                    EventListener arr [] = _regionComboBox.getListeners (ActionListener.class);
                    if (null != arr) {
                        for (int i=0; i<arr.length; i++) {
                            _regionComboBox.removeActionListener ((ActionListener) arr[i]);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace ();
                }
                
                _regionComboBox.removeAllItems ();

                
                try {
                    
                    // A null array from getLocateIDs_B ends in the generic catch below and leaves
                    // the box empty. An AcrInfoException is ignored, and any items already added
                    // stay in the box.
                    String ids [] = _vBean.getLocateIDs_B ();
                    int nRegions = ids.length;
                    for (int i=0; i<nRegions; i++) {
                        
                        _regionComboBox.addItem (ids [i]);
                    }
                }
                catch (AcrInfoException e) {
                    // do nothing
                }
                catch (Exception e) {
                    e.printStackTrace ();
                }
                
            }
            
            // volume regions
            if (null != _regionVolumeComboBox) {
             
                try {
                    EventListener arr [] = _regionVolumeComboBox.getListeners (ActionListener.class);
                    if (null != arr) {
                        for (int i=0; i<arr.length; i++) {
                            _regionVolumeComboBox.removeActionListener ((ActionListener) arr[i]);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace ();
                }
                
                _regionVolumeComboBox.removeAllItems ();
                
                try {
                    
                    // A null volume list counts as zero regions and leaves the box empty.
                    String ids [] = _vBean.getLocateIDs_SO ();
                    int nRegions = 0;
                    if (ids != null)
                      nRegions = ids.length;
                    for (int i=0; i<nRegions; i++) {
                        
                        _regionVolumeComboBox.addItem (ids [i]);
                    }
                }
                catch (AcrInfoException e) {
                    // do nothing
                }
                catch (Exception e) {
                    e.printStackTrace ();
                }
            }

            // restore current location
            if (null != curr_region) {
                
                // On a non-editable JComboBox, setSelectedItem leaves the selection unchanged when
                // the name is not in the list. A region present in only one of the boxes is
                // therefore selected only in that box.
                if (null != _regionComboBox) {
                    
                    _regionComboBox.setSelectedItem (curr_region);
                }
                
                if (null != _regionVolumeComboBox) {
                    
                    _regionVolumeComboBox.setSelectedItem (curr_region);
                } 
            }
            
            // region selection listener
            if (null != _regionComboBox) {
                
                // A new anonymous listener is added on every call, and the removal loop above
                // keeps these from piling up.
                _regionComboBox.addActionListener (new java.awt.event.ActionListener() {
                    
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        
                        regionComboBoxActionPerformed ();
                    }
                }
                );
            }
            
            // region volume selection listener
            if (null != _regionVolumeComboBox) {
                
                _regionVolumeComboBox.addActionListener (new java.awt.event.ActionListener() {
                    
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        
                        regionVolumeComboBoxActionPerformed ();
                    }
                }
                );
            }
            
            // region radio button listener
            if (null != _regionRadioButton) {
                
                _regionRadioButton.removeActionListener (_regionRadioListener);
                _regionRadioButton.addActionListener (_regionRadioListener);
            }
            
            // entire region radio button listener
            if (null != _entireRegionRadioButton) {
                
                _entireRegionRadioButton.removeActionListener (_entireRegionRadioListener);
                _entireRegionRadioButton.addActionListener (_entireRegionRadioListener);
            }
            
            
            // update direction for the default selection
            if (curr_region != null)
               updateRegionDirectionComboBoxIfNeeded (_vBean.getSelectedRegionName ());
                 
            
            // **** end regions ****
        }
        catch (Exception e) {
            e.printStackTrace ();
        }
    }
    
    /**
     * Switches to region mode: the specific region and direction boxes are enabled and the entire
     * region box is disabled. Each widget left null is skipped.
     */
    protected void regionRadioButtonActionPerformed () {
        
        if (null != _entireRegionComboBox) {
            
            _entireRegionComboBox.setEnabled (false);
        }
        
        if (null != _regionComboBox) {
            
            _regionComboBox.setEnabled (true);
        }
        
        if (null != _regionDirectionComboBox) {
            
            _regionDirectionComboBox.setEnabled (true);
        }
    }
    
    /**
     * Switches to entire region mode, the reverse of regionRadioButtonActionPerformed, with the
     * same null checks.
     */
    protected void entireRegionRadioButtonActionPerformed () {
        
        if (null != _regionComboBox) {
            
            _regionComboBox.setEnabled (false);
        }
        
        if (null != _regionDirectionComboBox) {
            
            _regionDirectionComboBox.setEnabled (false);
        }
        
        if (null != _entireRegionComboBox) {
            
            _entireRegionComboBox.setEnabled (true);
        }
    }
    
    /**
     * Ignored while _suppressComboBoxAction is true; otherwise the chosen item goes to
     * selectRegion, with _suppressComboBoxUpdate raised for the duration. selectRegion catches its
     * own exceptions, so the flag is cleared once it returns. An empty box yields a null item,
     * which selectRegion ignores.
     */
    protected void regionComboBoxActionPerformed () {
        
        if (_suppressComboBoxAction) return;

        _suppressComboBoxUpdate = true;
        selectRegion ((String) _regionComboBox.getSelectedItem ());
        _suppressComboBoxUpdate = false;
    }
    
    /**
     * Behaves like regionComboBoxActionPerformed, but for the volume combo box.
     */
    protected void regionVolumeComboBoxActionPerformed () {
        
        if (_suppressComboBoxAction) return;

        _suppressComboBoxUpdate = true;
        selectRegion ((String) _regionVolumeComboBox.getSelectedItem ());
        _suppressComboBoxUpdate = false;
    }
    
    /** Creates new form acrDialog */
    protected acrDialog (Frame parent, boolean modal) {
        // parent must be an acrShell, or the cast throws ClassCastException. The beans stay null,
        // so initHelp and setRegions cannot work on a dialog made this way.
        this ((acrShell) parent, null, null, modal);
    }
    
    protected acrDialog () {
        // Implicitly calls JDialog's no-argument constructor, so the dialog has no owner and
        // _shell, _bean and _vBean stay null. closeHelpIfActive then does nothing, because _shell
        // is null.
        initComponents();
    }

    /**
     * Needs _vBean set beforehand, and _helpButton as well for the button call. Both calls receive
     * _helpId. The second assignment replaces the first, so _isHelpEnabled ends up holding the
     * button call's result.
     */
    protected void initHelp (String helpId) {
        _helpId = helpId;

        // invoke dialogs help keystroke listener
        _isHelpEnabled = _vBean.enableHelpKey (this.getRootPane(), _helpId );

        // invoke dialogs help button listener
        _isHelpEnabled = _vBean.enableHelpOnButton(_helpButton, _helpId);
    }
    
    protected void packSpecial () {

        // pack sizes the dialog to its components before getSize is read. y ranges from 0 to the
        // shell height minus 6, and x from 0 to 40% of the screen width left beside the dialog.
        // With a 1920 pixel screen and a 400 pixel dialog, x = random * 0.4 * 1515, so 0 to 605.
        // If the dialog is wider than the screen minus 5, x is 0 or negative.
        pack ();
        // Place the window at a random position
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension mySize  = this.getSize ();
        
        int y = (int) (Math.random () * (_shell.getShellHeight () - 5));
        int x = (int) (Math.random () * 0.4 * (screenSize.width - mySize.width - 5));
        
        setLocation (x, y);
    }
    
    /**
     * Takes one name out of a click-order list of names, each followed by a space, and keeps the
     * others in their order: "C A B " without "A" gives "C B ".
     */
    protected static String removeFromOrder (String order, String name) {
        // The leading space lets the first name match like the others, and substring(1) drops that
        // space again. A name not in the list leaves the list unchanged. Matches that share a
        // space are not both replaced, so "A A " without "A" gives "A ".
        return (" " + order).replace (" " + name + " ", " ").substring (1);
    }
    
    protected void showErrorMessage (String info) {
        
            // Blocks until the user closes the message, and places the message relative to this
            // dialog.
            JOptionPane.showMessageDialog
                (
                this,
                info,   
                "Error", 
                JOptionPane.ERROR_MESSAGE
                );
    }
    
    private void initComponents() {
     
        // With DO_NOTHING_ON_CLOSE, the window's close box does nothing on its own. A subclass has
        // to add a windowClosing listener, as ZoneDialog does with closeDialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    protected void selectRegion (String id) {
        
        try {
            // Null or empty ids are ignored. The comparison with the current region ignores case,
            // so choosing "zone1" while "ZONE1" is selected neither reselects the region nor
            // refreshes the directions. Any exception, including one from getSelectedRegionName,
            // is only printed.
            if (null == id || id == "" || id.length () <= 0) {
                
                return;
            }
            
            if (!_vBean.getSelectedRegionName ().equalsIgnoreCase (id)) {
                
                _vBean.selectRegion (id, this);
                updateRegionDirectionComboBoxIfNeeded (id);           
            }            
        }
        catch (Exception e) {
            
           e.printStackTrace ();
        }
    }
    
    protected void updateRegionDirectionComboBoxIfNeeded (String regionName) {
        
        try {
            // Does nothing when there is no direction combo box. The labelled block lets the list
            // case break out past the disable step. A non-null array, even an empty one, leaves
            // the box enabled only while _regionRadioButton is selected, so that button must be
            // set whenever this box is. A null array disables the box. Only AcrException is caught
            // here.
            if (null == _regionDirectionComboBox) return;
            
           today:
           {
               _regionDirectionComboBox.removeAllItems ();

               String [] sa = _vBean.getDirectionStrings (regionName);

               if (null != sa) {

                   for (int i=0; i<sa.length; i++) {
                       
                       _regionDirectionComboBox.addItem (sa [i]);
                   }

                   _regionDirectionComboBox.setEnabled (_regionRadioButton.isSelected ());
                   break today;
               }
               
               // when no direction options
               _regionDirectionComboBox.setEnabled (false);
           }         
        }
        catch (AcrException e) {
            
            e.printStackTrace ();
        }
    }
    
    protected void showHelp () {     
        
        // doClick fires the help button's listeners as if the user had pressed it, so _helpButton
        // must be non-null and wired by initHelp.
        _helpButton.doClick ();
    }
    
    // checks a region name, optionally showing a message when it is invalid
    public static boolean validateRegionName (String name, boolean showError, JDialog parent) {
        
        // The checks run in order, and the first failure returns false with its message. A name
        // fails if it is null or empty, blank after trimming, longer than 32 characters after
        // trimming, does not start with a letter, or holds anything other than a letter, digit or
        // underscore. Character.isLetter and isLetterOrDigit accept Unicode letters and digits,
        // not only ASCII ones. For example, "  zone_1 " passes as "zone_1", "1zone" fails on its
        // first character, and a 33-letter name fails on length.
        try {
            if (null == name || name.length () < 1) {
                if (showError) 
                  JOptionPane.showMessageDialog (parent, "Invalid Region Name."); 
                return false;
            }
            
            if (null == (name = name.trim ()) || name.trim ().length () < 1) {
                if (showError)
                  JOptionPane.showMessageDialog (parent, "Invalid Region Name.");
                return false;
            }

            // check length
            int nameLength = name.length ();

            if (nameLength > 32) {
                if (showError)
                  JOptionPane.showMessageDialog (parent, "Invalid Region Name: should be 32 characters or less.");
                return false;
            }

            // check first character
            char c = name.charAt (0);

            if (!Character.isLetter (c)) {
                if (showError)
                  JOptionPane.showMessageDialog (parent, "Invalid Region Name: should start with a letter.");
                return false;
            }
            
            // check that all are letters, numbers or underscore
            for (int i=0; i<nameLength; i++) {

                c = name.charAt (i);
                if (!Character.isLetterOrDigit (c) && '_' != c) {
                    if (showError)
                      JOptionPane.showMessageDialog (parent, "Invalid Region Name: should contain only letters or numbers or underscore _.");
                    return false;
                }
            }
            
            return true;
        }
        catch (Exception e) {
            
            // Any unexpected exception counts as invalid, and no message is shown.
            return false;
        }
    }
    
    /**
     * setAnalyticValue, settextValue, setDistributionCommand and setTabularCommand return without
     * doing anything here. Calling them on a dialog that does not override them has no effect and
     * throws nothing.
     */
    public void setAnalyticValue (String value) throws AcrException {
    
       return;   
    }

    public void settextValue (String value) throws AcrException {
    
       return;     
    }

    public void setDistributionCommand (String cmd, String options) throws AcrException{
       return;
    }
    
    public void setTabularCommand (String cmd) throws AcrException{
    
       return;
    }
    
    public void dispose2 () {
     
        // Hides the dialog, then disposes it, which releases its native window resources.
        setVisible (false);
        this.dispose ();
    }
    
    public void closeHelpIfActive () {
        
        // _shell is null for dialogs built with the no-argument constructor, and in that case
        // nothing happens.
        if (null != _shell) {
            _shell.closeHelpIfActive ();
        }
    }
    
    /** Same check as above, for an AWT Dialog parent */
    public static boolean validateRegionName (String name, boolean showError, java.awt.Dialog parent) {
        
        // With a JDialog argument, Java picks the JDialog overload, because JDialog is a subclass
        // of Dialog.
        try {
            if (null == name || name.length () < 1) {
                if (showError) 
                  JOptionPane.showMessageDialog (parent, "Invalid Region Name."); 
                return false;
            }
            
            if (null == (name = name.trim ()) || name.trim ().length () < 1) {
                if (showError)
                  JOptionPane.showMessageDialog (parent, "Invalid Region Name.");
                return false;
            }

            // check length
            int nameLength = name.length ();

            if (nameLength > 32) {
                if (showError)
                  JOptionPane.showMessageDialog (parent, "Invalid Region Name: should be 32 characters or less.");
                return false;
            }

            // check first character
            char c = name.charAt (0);

            if (!Character.isLetter (c)) {
                if (showError)
                  JOptionPane.showMessageDialog (parent, "Invalid Region Name: should start with a letter.");
                return false;
            }
            
            // check that all are letters, numbers or underscore
            for (int i=0; i<nameLength; i++) {

                c = name.charAt (i);
                if (!Character.isLetterOrDigit (c) && '_' != c) {
                    if (showError)
                      JOptionPane.showMessageDialog (parent, "Invalid Region Name: should contain only letters or numbers or underscore _.");
                    return false;
                }
            }
            
            return true;
        }
        catch (Exception e) {
            
            return false;
        }
    }
}
