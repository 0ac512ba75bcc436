/*
 * Lets a user add, edit and show or hide text labels held by a VisualizerBean, and applies script
 * commands that change those labels. apply() checks the form and then appends one label to the
 * bean through applyTextProperties. The same label is recorded in three places, in the same order:
 * _displayData, the jComboBox1 selector and one row of the table model. Edit mode, switched on by
 * jCheckBox1, loads a recorded entry back into the form and writes any changes to both the record
 * and the bean at the entry's stored bean index. HandleFreeformScript works on the bean alone,
 * choosing one action from the keywords the FreeFormReader reports, and the static helpers format
 * a time value for its TIME command.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * The form-value fields (_text, _x, _y, _fontName, _fontType, _fontSize, _color) are overwritten
 * by apply, jButton1ActionPerformed and the listeners, so they hold the last action's values
 * rather than any one label.
 */
public final class TextDialog extends BaseDialog
{

    /**
     * Both constructors run the same steps. init001 must come first because initFontNames fills
     * the combos and the scroll pane that initComponents creates.
     */
    public TextDialog(Frame parent, boolean modal, VisualizerBean vbean)
    {
        super(parent, modal, vbean); 
        init001();
        initFontNames();
    }

    public TextDialog(Dialog parent, boolean modal, VisualizerBean vbean)
    {
        super(parent, modal, vbean);
        init001();
        initFontNames();
    }

    /**
     * Builds the form in add mode: the checkbox is clear and the entry selector and Save button
     * are disabled, so only the apply path can create entries. The root pane's default button is
     * captured after the base-dialog calls so that leaving edit mode can restore it.
     */
    private void init001()
    {
	// _displayData must exist before any listener created in initComponents can read it.
	_displayData = new Vector();
        initComponents();
        jCheckBox1.setSelected(false);
        jComboBox1.setEnabled(false);
        jButton1.setEnabled(false);
        packSpecial();
        hideCancelButton(true);
        _defaultButton = getRootPane().getDefaultButton();
    }

    /**
     * Checks the form and appends one new label. It returns false when a number does not parse or
     * a coordinate falls outside 0 to 1, and the bean is then left unchanged. Otherwise it returns
     * true. Example: X 0.5 and Y 1.2 both parse, but Y fails the range check, so focus moves to X
     * and nothing is added.
     */
    protected boolean apply()
    {
       try
         {
           
           _text       = jTextFieldTextCommand.getText();
	
	try
	  {
     	   // All three numbers are parsed before any of them is used, so one bad field rejects the
     	   // whole entry. Example: a font size of 12.5 fails parseInt.
     	   _x          = Double.parseDouble(jTextFieldXValue.getText());
	   _y          = Double.parseDouble(jTextFieldYValue.getText());
	   _fontSize   = Integer.parseInt(jTextFieldFontSize.getText());
	  }
	catch(NumberFormatException nfe)
	  {
	    JOptionPane.showMessageDialog(null,"Please enter proper numeric values. Number Format Exception");
	    jTextFieldXValue.requestFocus();
	    return false;
	  }
	
	// The bounds are inclusive, so exactly 0 and exactly 1 are accepted.
	if( (_x < 0) || ( _y < 0) || (_x > 1) || (_y > 1))
	  {
	     JOptionPane.showMessageDialog(null,"X and Y values should be in between  0 and 1 ");
	    jTextFieldXValue.requestFocus();
	    return false;
	  }
        
	// Font name and type are read directly from the combos here, not from the values the combo
	// listeners keep.
	_fontName   = jComboBoxFontName.getSelectedItem().toString();
	_fontType   = jComboBoxFontType.getSelectedIndex();
	// The new string goes after every string the bean already holds, including those added by a
	// script or another dialog. _counter is set before applyTextProperties because the new
	// entry's index is _counter-1.
	_counter = _vBean.getNumberOfTextStrings() + 1;
	applyTextProperties();
	// The record stores the bean index _counter-1. Later edits therefore reach the right bean
	// string even when a script has added strings in between. Example: if the bean already holds 2
	// strings, this entry becomes bean index 2 and combo item 2.
	TextData tdata = new TextData(_counter-1,_fontName,_fontType,_fontSize,_color,_text,_x,_y);
	_displayData.add(tdata);
	// The combo displays the bean index, while its position in the combo equals the record's
	// position in _displayData.
	jComboBox1.addItem(new Integer(_counter-1));
       }
      catch(Exception e)
        {
	  e.printStackTrace();
        }  
        return true;
    }
    
    

    
    /**
     * Grows the bean's string count to _counter and writes the current field values into slot
     * _counter-1. It then appends the matching table row and clears the text inputs for the next
     * entry. It relies on apply having set _counter and the fields first. If a step throws, the
     * exception is printed and the remaining steps are skipped.
     */
    public void applyTextProperties()
    {
      try
        {
         _vBean.setNumberOfTextStrings(_counter);
         _vBean.setTextString(_counter-1,_text);
         _vBean.setTextFontFace(_counter-1,_fontName);
         _vBean.setTextFontSize(_counter-1,_fontSize);
         _vBean.setTextColor(_counter-1,_color);
         
         // The font-type index follows the combo order set in initFontNames: 0 clears both bold
         // and italics, 1 sets italics, 2 sets bold and 3 sets both.
         if(jComboBoxFontType.getSelectedIndex() == 0)
          {
	    _vBean.setTextBold(_counter-1,false);
	    _vBean.setTextItalics(_counter-1,false);
          }
         if(jComboBoxFontType.getSelectedIndex() == 1)
	   _vBean.setTextItalics(_counter-1,true);
         if(jComboBoxFontType.getSelectedIndex() == 2)
	   _vBean.setTextBold(_counter-1,true);
         if(jComboBoxFontType.getSelectedIndex() == 3)
          {
	    _vBean.setTextBold(_counter-1,true);
	    _vBean.setTextItalics(_counter-1,true);
          }
         _vBean.setTextPosition(_counter-1,_x,_y);
         _vBean.setTextVisible(_counter-1,true);
         // The three cells must be added in column order 0, 1, 2. The model appends them to a flat
         // vector and announces the new row only when the column 2 cell arrives.
         _model.addData(new Integer(_counter-1),_counter-1,0);
         _model.addData(new String(_text),_counter-1,1);
         _model.addData(new Boolean(true),_counter-1,2);
         _model.fireTableDataChanged();
         _table.setCellSelectionEnabled(true);
         _table.setModel(_model);
         _table.setVisible(true);
         // X, Y and size are cleared as well, so the next apply needs them typed again.
         jTextFieldFontSize.setText("");
         jTextFieldTextCommand.setText("");
         jTextFieldXValue.setText("");
         jTextFieldYValue.setText("");
        }catch(Exception e)
          {
            e.printStackTrace();
          }        
        
    }
    
    /**
     * Creates the table and its model, resets the default field values and fills both font combos.
     * The font-type items must stay in this order, because their indexes are the codes used by
     * applyTextProperties, jButton1ActionPerformed and TextData.
     */
    private void initFontNames() 
      {
        _model = new TextDialogTableModel();
        _table = new JTable();
        _table.setName("FontPropertiesTable");
                
	jScrollPane1.setViewportView(_table);
	// apply() sets the counter from the bean's string count before each add.
	_counter = 0;
	_x = 0.0;
	_y = 0.0;
	_fontName = "arial";
	_fontType = 0 ;
	_fontSize = 12;
	_color    = Color.black;
        
        jComboBoxFontType.addItem("PLAIN");
        jComboBoxFontType.addItem("ITALIC");
        jComboBoxFontType.addItem("BOLD");
        jComboBoxFontType.addItem("BOLD+ITALIC");
        
        // Font names come from the local graphics environment, so the list depends on the machine
        // running the dialog.
        String [] familyNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        for(int i =0; i<familyNames.length; i++)
             jComboBoxFontName.addItem(familyNames[i]);
    }

    /**
     * Builds the layout. An outer panel holds the font-properties grid and the edit controls in
     * its centre, with the table's scroll pane below them. Grid rows 0 to 6 pair a label in column
     * 0 with its input in column 1.
     */
    private void initComponents(){
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jTextFieldTextCommand = new JTextField();
        jTextFieldXValue = new JTextField();
        jTextFieldYValue = new JTextField();
        jLabel6 = new JLabel();
        jLabel1 = new JLabel();
        jComboBoxFontName = new JComboBox();
        jComboBoxFontType = new JComboBox();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jTextFieldFontSize = new JTextField();
        jButtonColorName = new JButton();
        jLabel7 = new JLabel();
        jPanel5 = new JPanel();
        jCheckBox1 = new JCheckBox();
        jComboBox1 = new JComboBox();
        jButton1 = new JButton();
        jLabel8 = new JLabel();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();



        setTitle("Text Dialog");

        // Closing the window goes through closeDialog, which hides and disposes the dialog.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }});


        jPanel3.setLayout(new BorderLayout());

        // These preferred sizes match the 450 by 600 bounds set at the end of this method.
        jPanel3.setPreferredSize(new Dimension(450, 600));
        jPanel1.setLayout(new BorderLayout());

        jPanel1.setPreferredSize(new Dimension(450, 500));

	//FONT PROPERTIES PANEL ************
        jPanel4.setLayout(new GridBagLayout());

        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), "Font Properties"));
        jPanel4.setMinimumSize(new Dimension(290, 400));
        jPanel4.setPreferredSize(new Dimension(297, 300));
        jLabel4.setText("Enter Text");
        jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4,4,4,4);
        jPanel4.add(jLabel4, gridBagConstraints1);

        jLabel5.setText("Enter X Value ( 0 to 1 )");
        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(4,4,4,4);
        jPanel4.add(jLabel5, gridBagConstraints2);

        jTextFieldTextCommand.setName("TextCommand");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(4,4,4,4);
        jPanel4.add(jTextFieldTextCommand, gridBagConstraints3);

        jTextFieldXValue.setColumns(5);
        jTextFieldXValue.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldXValue.setName("XValue");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        // The 90-pixel right inset narrows the horizontally filled numeric field within its
        // column.
        gridBagConstraints4.insets = new Insets(4,4,4,90);
        jPanel4.add(jTextFieldXValue, gridBagConstraints4);

        jTextFieldYValue.setColumns(5);
        jTextFieldYValue.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldYValue.setName("YValue");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(4,4,4,90);
        jPanel4.add(jTextFieldYValue, gridBagConstraints5);

        jLabel6.setText("Enter Y Value ( 0 to 1 )");
        jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.insets = new Insets(4,4,4,4);
        jPanel4.add(jLabel6, gridBagConstraints6);

        jLabel1.setText("Font Name");
        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(4,4,4,4);
        jPanel4.add(jLabel1, gridBagConstraints7);

        jComboBoxFontName.setName("FontName");
        jComboBoxFontName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxFontNameActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(4,4,4,4);
        jPanel4.add(jComboBoxFontName, gridBagConstraints8);

        jComboBoxFontType.setName("FontType");
        jComboBoxFontType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxFontTypeActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(4,4,4,4);
        jPanel4.add(jComboBoxFontType, gridBagConstraints9);

        jLabel2.setText("Font Type");
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 4;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(4,4,4,4);
        jPanel4.add(jLabel2, gridBagConstraints10);

        jLabel3.setText("Font Size");
        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setPreferredSize(new Dimension(30, 16));
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(4,4,4,4);
        jPanel4.add(jLabel3, gridBagConstraints11);

        jTextFieldFontSize.setColumns(5);
        jTextFieldFontSize.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldFontSize.setName("FontSize");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.insets = new Insets(4,4,4,90);
        jPanel4.add(jTextFieldFontSize, gridBagConstraints12);

        jButtonColorName.setText("Choose Text Color");
        jButtonColorName.setName("ColorName");
        jButtonColorName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonColorNameActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 6;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(4,4,4,4);
        jPanel4.add(jButtonColorName, gridBagConstraints13);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 6;
        jPanel4.add(jLabel7, gridBagConstraints14);

        jPanel1.add(jPanel4, BorderLayout.NORTH);

        jPanel5.setLayout(new GridBagLayout());

        jPanel5.setBorder(new TitledBorder(new EtchedBorder(), "Enable Checkbox to Edit Font Properties"));
        jPanel5.setPreferredSize(new Dimension(380, 200));
        jCheckBox1.setText("Edit Font Properties");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.insets = new Insets(3,3,3,3);
        jPanel5.add(jCheckBox1, gridBagConstraints15);

        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(3,3,3,3);
        jPanel5.add(jComboBox1, gridBagConstraints16);

        jButton1.setText("Save Changes");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.insets = new Insets(3,3,3,3);
        jPanel5.add(jButton1, gridBagConstraints17);

        jLabel8.setText("Select S.NO");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new Insets(3,3,3,3);
        jPanel5.add(jLabel8, gridBagConstraints18);

        jPanel1.add(jPanel5, BorderLayout.CENTER);

        jPanel3.add(jPanel1, BorderLayout.CENTER);

        // EDIT TEXT PANEL***********************************
        jPanel2.setLayout(new BorderLayout());

        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Edit Text "));
        jPanel2.setPreferredSize(new Dimension(312, 200));
        jScrollPane1.setPreferredSize(new Dimension(300, 200));
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        jPanel3.add(jPanel2, BorderLayout.SOUTH);


        getContentPane().add(jPanel3, BorderLayout.CENTER);

        // Centres the fixed 450 by 600 dialog on the screen. Example: on a 1920 by 1080 screen it
        // is placed at 735, 240.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-450)/2, (screenSize.height-600)/2, 450, 600);
    }

    /**
     * Switches between add mode and edit mode. Edit mode enables the entry selector and Save,
     * passes the checkbox state to hideApplyButton, selects the first recorded entry and makes
     * Save the Enter-key default. Clearing the box restores the captured default button.
     */
    private void jCheckBox1ActionPerformed(ActionEvent evt)
    {
       try
        {
          jComboBox1.setEnabled(jCheckBox1.isSelected());
          jButton1.setEnabled(jCheckBox1.isSelected());
          hideApplyButton(jCheckBox1.isSelected());
          if(jComboBox1.getItemCount() > 0)
            jComboBox1.setSelectedIndex(0);
           if( jCheckBox1.isSelected())
              getRootPane().setDefaultButton(jButton1);
          else
              getRootPane().setDefaultButton(_defaultButton);
            
        }catch(Exception e)
          {
             e.printStackTrace();
          }
                       
    }

    /**
     * Overwrites the entry selected in jComboBox1 from the current field values. The combo
     * position is the _displayData position and the table row; the entry's counter is the bean
     * index.
     */
    private void jButton1ActionPerformed(ActionEvent evt)
    {
       
      // A negative index means no entry is selected, for example before anything has been added,
      // so there is nothing to overwrite.
      int index       = jComboBox1.getSelectedIndex();
      if (index < 0)
        return;
      _fontName       = jComboBoxFontName.getSelectedItem().toString();
      _fontType       = jComboBoxFontType.getSelectedIndex();
      try
        {
      // Numbers are parsed before the record is touched, so a bad value leaves both the stored
      // entry and the bean unchanged.
      _fontSize       = Integer.parseInt(jTextFieldFontSize.getText());
      _x              = Double.parseDouble(jTextFieldXValue.getText());
      _y              = Double.parseDouble(jTextFieldYValue.getText());
        }
      catch(NumberFormatException nfe)
        {
          JOptionPane.showMessageDialog(null,"Please enter proper numeric values. Number Format Exception");
          return;
        }
      _text           = jTextFieldTextCommand.getText();
      
      
      TextData td = (TextData)_displayData.get(index);
      td.x        = _x;
      td.y        = _y;
      td.fontSize = _fontSize;
      td.fontType = _fontType;
      td.color    = _color;
      td.fontName = _fontName;
      td.text     = _text;
     
      
      
      // The table row and the combo position are the same number because apply appends to both
      // together. setValueAt also sends the text to the bean, using the index stored in column 0.
      _model.setValueAt(new String(_text),index,1); 
      _model.fireTableDataChanged();  
      // From here on, index is the bean index, not the list position. Example: if the second
      // recorded entry is bean string 4, position 1 updates the table and index 4 updates the
      // bean.
      index = td.counter;
      try
        {
         _vBean.setTextString(index,_text);
         _vBean.setTextFontFace(index,_fontName);
         _vBean.setTextFontSize(index,_fontSize);
         _vBean.setTextColor(index,_color);
         
         // Each font type sets both flags explicitly, so changing a label from bold to italic also
         // clears its bold flag.
         if(jComboBoxFontType.getSelectedIndex() == 0)
          {
	    _vBean.setTextBold(index,false);
	    _vBean.setTextItalics(index,false);
          }
         if(jComboBoxFontType.getSelectedIndex() == 1)
          {
	    _vBean.setTextBold(index,false);
	    _vBean.setTextItalics(index,true);
          }
         if(jComboBoxFontType.getSelectedIndex() == 2)
          {
	    _vBean.setTextItalics(index,false);
	    _vBean.setTextBold(index,true);
          }
         if(jComboBoxFontType.getSelectedIndex() == 3)
          {
	    _vBean.setTextBold(index,true);
	    _vBean.setTextItalics(index,true);
          }
         _vBean.setTextPosition(index,_x,_y);
         _vBean.setTextVisible(index,true);
        }catch(Exception e)
          {
            e.printStackTrace();
          } 
        
        
    }

    /**
     * Fills the form from the record at the selected position. The stored font-type index selects
     * the same combo item the entry was saved from.
     */
    private void jComboBox1ActionPerformed(ActionEvent evt)
    {
       int index = jComboBox1.getSelectedIndex();
       
       TextData td = (TextData)_displayData.get(index);
       jTextFieldTextCommand.setText(td.text);
       jTextFieldFontSize.setText(String.valueOf(td.fontSize));
       jTextFieldXValue.setText(String.valueOf(td.x));
       jTextFieldYValue.setText(String.valueOf(td.y));
       jComboBoxFontName.setSelectedItem(td.fontName);
       jComboBoxFontType.setSelectedIndex(td.fontType);
      
    }

    /**
     * Keeps the chosen colour for the next add or save. Cancelling the chooser returns null, which
     * leaves the previous colour in place.
     */
    private void jButtonColorNameActionPerformed(ActionEvent evt)
    {
      try
    	{
    	  Color color = JColorChooser.showDialog(this, "Choose Background Color", getBackground());	
    	  if (color != null)
		_color = color;
    	}catch(Exception e){
    	    e.printStackTrace();
    	}

    }

    /**
     * Keeps _fontType in step with the selected item of the font-type combo.
     */
    private void jComboBoxFontTypeActionPerformed(ActionEvent evt)
    {
      try
        {
	  _fontType   = jComboBoxFontType.getSelectedIndex();
	}catch(Exception e)
	{
	    e.printStackTrace();
	}
	
    }

    /**
     * Keeps _fontName in step with the selected font family.
     */
    private void jComboBoxFontNameActionPerformed(ActionEvent evt)
    {
       try
        {
          _fontName   = jComboBoxFontName.getSelectedItem().toString();
        }catch(Exception e)
          {
             e.printStackTrace();
          }
        
    }

    /**
     * Hides the dialog first, then releases its window resources.
     */
    private void closeDialog(WindowEvent evt)
    {
        setVisible(false);
        dispose();
    }

    /**
     * Turns a script's optional 1-based index into a 0-based bean index. With no integers it
     * targets the last string, and the result is never below 0. Examples: a first integer of 3
     * gives 2; no integers with 5 strings gives 4; a first integer of 0, or an empty bean, gives
     * 0.
     */
    private int getIndex(FreeFormReader tokens) throws AcrException
    {
        int index = _vBean.getNumberOfTextStrings() - 1;
        if (tokens.getIntVector().size() > 0)
        {
         index = tokens.getIntVector().get(0)-1;
        }
        return Math.max(index, 0);
    }

    /**
     * Returns the quoted string, but a missing or blank one is replaced with a single space, so
     * callers never pass null to the bean.
     */
    private String getText(FreeFormReader tokens) throws AcrException
    {
        String text = tokens.getQuotedString();
        if(null == text || text.trim().isEmpty())
         text = " ";
        return text;
    }
    
    /**
     * Formats a duration as zero-padded hours, minutes and seconds separated by " : ". The int
     * cast drops any fractional seconds. Examples: 3725.9 gives time 3725, hours 1, mins 2, secs
     * 5, so "01 : 02 : 05"; 40000 gives "11 : 06 : 40"; 360000 gives "100 : 00 : 00".
     */
    public static String secondsToHours( double seconds, int decimalPlaces)
    {
	    int   time   = (int) seconds;
            double sec   = ( seconds - Math.rint( seconds / 3600.0) * 3600);
            double sec1  = ( sec -  Math.rint(sec / 60.0) * 60);
   	    int   hours   = time / 3600;
    	    int   mins    = ( time - ( 3600 * hours)) / 60;
    	    int   secs    = time - ( ( hours * 3600) + (mins * 60));
    	    String s      = "";

    	    if( hours < 10)
      	    s += "0" + hours + " : ";
    	    else
	    s += hours + " : ";

    	    if( mins < 10)
      	    s += "0" + mins + " : ";
    	    else
      	    s += mins + " : ";

    	    if ( secs < 10 )
      	    s += "0" + secs;
             else
      	    s += secs;

    	  return s;

    }
    
    /**
     * Divides by 86400 and formats the result in the default locale. It uses at least one fraction
     * digit and at most decimalPlaces of them, or six when decimalPlaces is 0 or less. Examples:
     * 129600 seconds with 2 places gives 1.5, and 100000 with 2 places gives 1.16.
     */
    public static String secondsToDays(double seconds, int decimalPlaces)
     {
         double days = seconds/86400;
         NumberFormat fmt = NumberFormat.getNumberInstance();
         if( decimalPlaces > 0)
                fmt.setMaximumFractionDigits(decimalPlaces);
         else
                fmt.setMaximumFractionDigits(6);
         fmt.setMinimumFractionDigits (1);
         return "" + fmt.format(days);
    }
    
    /**
     * Follows the same rules as secondsToDays, using a 365-day year of 31536000 seconds. Example:
     * 15768000 seconds with 0 places gives 0.5.
     */
    public static String secondsToYears(double seconds, int decimalPlaces)
     {
         double years = seconds/31536000;
         NumberFormat fmt = NumberFormat.getNumberInstance();
         if( decimalPlaces > 0)
                fmt.setMaximumFractionDigits(decimalPlaces);
         else
                fmt.setMaximumFractionDigits(6);
         fmt.setMinimumFractionDigits (1);
         return "" + fmt.format(years);
    }
        



    /**
     * Applies one script command to the bean. The keyword tests run in a fixed order and only the
     * first test that passes acts, so a line naming both COLOR and FONT changes only the colour. A
     * line that matches no test sets the target string's text. The target index is computed once
     * from the first integer, before any branch runs.
     */
    public void HandleFreeformScript(FreeFormReader tokens) throws AcrException
    {
         int index = getIndex(tokens);
         String text;
         intVector intVec = tokens.getIntVector();
         int dsize1       = intVec.size();
        
         if (tokens.exist8("NUMBER  ") > 0 && dsize1 > 0)
          {
             
            // The count is at least 1, so NUMBER 0 still leaves one string.
            int numLayers = Math.max(1, intVec.get(0));
            _vBean.setNumberOfTextStrings(numLayers);
          }
         else if (tokens.exist8("VISIBLE ") > 0)
          {
            // With a 1-based index only that string changes. With no integers, or an index of 0 or
            // less, every string changes.
            int vindex= -1;
            if (dsize1 > 0)
               vindex = intVec.get(0)-1;
            if (vindex > -1)
              _vBean.setTextVisible(vindex, true); 
            else
              _vBean.setTextVisible(true); 
          }
        else if (tokens.exist8("INVISIBL") > 0)
         {
            int vindex= -1;
            if (dsize1 > 0)
               vindex = intVec.get(0)-1;
            if (vindex > -1)
              _vBean.setTextVisible(vindex, false);
            else
              _vBean.setTextVisible(false);
         }
         
        
         else if (tokens.exist8("TIME    ") > 0)
         {
              text            = getText(tokens);
              // A time whose magnitude is 1e30 or more is shown as infinity instead of being
              // formatted.
              double time     = _vBean.getContourVariableTime();
              String Composed = "";
            if ((Math.abs(time) < 1e30))
            {
              // the first integer is the text index, the second the number of decimal places
              if (tokens.exist("DECI") > 0 && intVec.size() > 0 && intVec.size() > 1)
              {
	            // The decimal-place setting stays in the dialog and also applies to later TIME
	            // commands.
	            int newTimeDP_ = intVec.get(1);
	            _timeNumberOfDecimalPlaces = newTimeDP_;
                    System.out.println("Number of decimal places = "+_timeNumberOfDecimalPlaces);
	      }
              if (tokens.exist("HOUR") > 0)
              {
                Composed = text + " " + secondsToHours(time, _timeNumberOfDecimalPlaces);
              }
              else if (tokens.exist("DAYS") > 0)
              {
                Composed = text + " " + secondsToDays(time, _timeNumberOfDecimalPlaces);
              }
              else if (tokens.exist("YEAR") > 0)
              {
                Composed = text + " " + secondsToYears(time, _timeNumberOfDecimalPlaces);
              }
              else
              {
                // With no unit keyword, the raw seconds are appended using Double's default text
                // form.
                Composed = text + " " + time;
              }
             }
            else
            {
               Composed = text + " infinity";
            }
              _vBean.setTextString(index, Composed);
         }
         else if (tokens.exist("ADD ") > 0)
         {
              text = getText(tokens);
              // ADD appends a new string through the bean instead of writing at the computed
              // index.
              _vBean.addText(text);
         }
         else if (tokens.exist8("COLOR   ") > 0 || tokens.exist8("COLOUR  ") > 0)
         {
              // Any colour name not listed, or no colour name at all, falls back to black.
              Color c = null;
              if (tokens.exist("RED ") > 0)
                c = Color.red;
              else if (tokens.exist8("BLUE    ") > 0)
                c = Color.blue;
              else if (tokens.exist8("BLACK   ") > 0)
                c = Color.black;
              else if (tokens.exist8("WHITE   ") > 0)
                c = Color.white;
              else if (tokens.exist8("MAGENTA ") > 0)
                c = Color.magenta;
              else if (tokens.exist8("GRAY    ") > 0 || tokens.exist8("GREY    ") > 0)
                c = Color.gray;
              else if (tokens.exist8("GREEN   ") > 0)
                c = Color.green;
              else if (tokens.exist8("ORANGE  ") > 0)
                c = Color.orange;
              else
                c = Color.black;

             _vBean.setTextColor(index, c);
         }
         else if (tokens.exist8("FONT    ") > 0)
         {
              // OFF turns the named style off; without it the style is turned on.
              boolean b = tokens.exist("OFF ") > 0 ?false:true;

              if (tokens.exist("BOLD") > 0)
               _vBean.setTextBold(index, b);
              else if (tokens.exist("ITAL") > 0)
               _vBean.setTextItalics(index, b);
              else if (tokens.exist("SIZE") > 0)
              {
                // SIZE reads its own index. With no integers it sets size 12 on the last string,
                // one integer is a size for the last string, and two integers are a 1-based index
                // followed by a size. Example: FONT SIZE 2 18 sets bean string 1 to size 18.
                int number = 12;
                int x   = _vBean.getNumberOfTextStrings() -1;
		int len = intVec.size();
                
		if( 0 == len )
			number = 12;
		else if( 1 == len )
			number  = intVec.get(0);
	   	else if( len > 1 )
                   {
			x  = intVec.get(0) - 1;
			number = intVec.get(1);
                   }
                _vBean.setTextFontSize(x, number);
              }
              else if (tokens.exist("COUR") > 0)
                _vBean.setTextFontFace(index, "courier");
              else if (tokens.exist("ARIA") > 0)
                _vBean.setTextFontFace(index, "arial");
              else
                _vBean.setTextFontFace(index, "times");
         }
         else if (tokens.exist("POSITION") > 0 && tokens.getDoubleVector().size() > 1)
         {
              // The last two doubles become x and y, so any earlier numbers on the line are
              // ignored. Example: 3, 0.2, 0.8 gives x 0.2 and y 0.8.
              int size = tokens.getDoubleVector().size();
              double x = tokens.getDoubleVector().get(size - 2);
              double y = tokens.getDoubleVector().get(size - 1);
              _vBean.setTextPosition(index, x, y); 
         }
         else
         {
            // This fallback also covers lines whose POSITION has fewer than two numbers.
            text = getText(tokens);
            _vBean.setTextString(index, text);
         }
      
     
    
       
    }
    
   
    /**
     * One label added by apply, kept so edit mode can reload and overwrite it. counter is the bean
     * index, and fontType uses the font-type combo order.
     */
    class TextData
    {
      private int counter;
      private String fontName;
      private int fontType;
      private int fontSize;
      private Color color;
      private String text;
      private double x;
      private double y;
      
      TextData(int counter, String fontName, int fontType, int fontSize, Color color, String text,
      double x, double y)
      {
         this.counter = counter;
         this.fontName = fontName;
         this.fontType = fontType;
         this.fontSize = fontSize;
         this.color    = color;
         this.text     = text;
         this.x        = x;
         this.y        = y;
      }
     
    }
    
    // Cells are kept in one flat vector, row by row, columnCount entries per row
    class TextDialogTableModel extends AbstractTableModel 
          {
	      /**
	       * Cells are stored row-major, and a row counts only after all three of its cells are
	       * added.
	       */
	      private Vector _data = new Vector();
	      private int columnCount = 3;
	
	      public TextDialogTableModel()
	      {
		
	      }
	
	      public int getColumnCount()
	      {
		return columnCount;
	      }
	
	      /**
	       * Integer division ignores a partly added row: 7 entries count as 2 rows.
	       */
	      public int getRowCount()
	      {
		return (_data.size())/columnCount;
	      }
	
	      /**
	       * Cell (row, col) is stored at row*3+col, so row 2, column 1 is element 7.
	       */
	      public Object getValueAt(int row, int col)
	      {
		int index = (row * columnCount) + col;
		return _data.get(index);
	      }
	
	       /**
	        * row and col only decide which event fires. The object is always appended, and the row
	        * is announced when its column 2 cell arrives.
	        */
	       public void addData(Object obj, int row, int col)
               {
		_data.add(obj);
		if( col == 2)
		fireTableRowsInserted(row, row);
	        }
	
	       /**
	        * Called by JTable after a cell edit and by jButton1ActionPerformed. The bean index is
	        * read from column 0 of the same row, and the row number is also the _displayData
	        * position. Column 2 shows or hides that string; column 1 updates both the record's
	        * text and the bean's.
	        */
	       public void setValueAt(Object value, int row, int col)
               {
	        try{
	        
		_data.setElementAt(value, (row * columnCount) + col);
		fireTableCellUpdated(row, col);
		int index = ( (Integer)_data.get( row * columnCount) ).intValue();
		
			if( col == 2 )			  
			  {
	                     boolean b = ( (Boolean) value).booleanValue();
	                     _vBean.setTextVisible(index, b);
                          }
                       if( col == 1)
                          {
                            String text = (String) value;
                            TextData tdata = (TextData)_displayData.get(row);
                            tdata.text    = text;
                            _vBean.setTextString(index, tdata.text);
                          }
                        
		}catch (Exception e)
                { 
                  e.printStackTrace(); 
                }
	       }
	
	    /**
	     * Declaring Boolean for column 2 makes JTable show the visibility flag as a checkbox.
	     */
	    public Class getColumnClass(int col)
            {
	     if(col == 0) return Integer.class;
	     else if(col == 1) return String.class;
	     else 
	     return Boolean.class;
             }
	
	    public String getColumnName( int col)
            {
	    	
            	String name = "";
		   
            	if( col == 0)	
            	name = "S.NO";
            	else if( col == 1)
            	name = "Text";
		else if( col == 2)
		name = "Visible";
               
            	return name;
	    }
	
	    
            /**
             * Column 0 is read-only because setValueAt depends on it to find the bean index.
             */
            public boolean isCellEditable(int row, int col)
            {
            	if( col == 0 )	
			return false;
		else return true;
	     }
  
	
            
       }

    

    /**
     * Zero until a TIME DECI command sets it. At 0, the day and year formats allow up to six
     * decimals.
     */
    private int _timeNumberOfDecimalPlaces;
    /**
     * Records in the order they were added, lined up with the jComboBox1 items and the table rows.
     */
    private Vector _displayData;
    /**
     * Static, so every TextDialog shares it; apply recomputes it from the bean before each use.
     */
    private static int _counter;
    private int       _fontSize;
    /**
     * Colour for the next add or save; black until the chooser changes it.
     */
    private Color _color;
    private double _x,_y;
    private String _fontName;
    private int _fontType;
    private String _text;
    private JTable _table;
    private TextDialogTableModel _model;
    
    /**
     * The root pane's default button as it was after construction, restored when edit mode ends.
     */
    JButton _defaultButton;
     
    private JButton jButton1;
    private JButton jButtonColorName;
    private JCheckBox jCheckBox1;
    private JComboBox jComboBox1;
    private JComboBox jComboBoxFontName;
    private JComboBox jComboBoxFontType;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    
    private JTextField jTextFieldFontSize;
    private JTextField jTextFieldTextCommand;
    private JTextField jTextFieldXValue;
    private JTextField jTextFieldYValue;
   
}
