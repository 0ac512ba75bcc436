/*
 * Dialog that lets the user rotate the visualized domain about the X, Y and Z axes, either with
 * buttons or through a freeform script. initComponents builds a four-column grid with one row per
 * axis. Each row's << and >> buttons go to a handler that parses that row's text field as an angle
 * and calls the matching rotate method on the inherited _vBean, negating the value for <<. Reset
 * clears rotations through the same bean, and HandleFreeformScript drives the same bean calls from
 * script keywords. No rotation state is kept here; every request is forwarded at once.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Final dialog whose only state is its Swing controls; all rotation state lives behind _vBean, so
 * reopening it shows the last typed increments but never the applied angles.
 */
public final class RotateDialog extends BaseDialog 
{


    /**
     * Buttons per axis: the << button sends the negated increment and the >> button sends it as
     * typed, while jButtonResetRotations sends no angle at all.
     */
    private JButton jButtonResetRotations;
    private JButton jButtonXMinus;
    private JButton jButtonZPlus;
    private JButton jButtonXPlus;
    private JButton jButtonZMinus;
    private JButton jButtonYMinus;
    private JButton jButtonYPlus;
    private JLabel jLabelZRotation;
    private JLabel jLabelXRotation;
    /**
     * Wrapped help text placed in row 4 beside the Reset button; its editable state is left at the
     * Swing default.
     */
    private JTextArea jTextAreaTip0;

    /**
     * Increment fields, one per axis, each starting at "1.0"; they are parsed again on every
     * button press, so an edit takes effect on the next press without any apply step.
     */
    private JTextField jTextFieldZIncrement;
    private JTextField jTextFieldXIncrement;
    private JTextField jTextFieldYIncrement;
    private JPanel jPanel1;
    private JLabel jLabelTitle;
    private JLabel jLabelYRotation;

    /**
     * Frame-owned variant: after the base constructor has taken the owner, modal flag and bean,
     * init001 builds the controls.
     */
    public RotateDialog ( Frame frame_in, boolean modal, VisualizerBean vBean_in )
    {
        super ( frame_in, modal, vBean_in );
        
        init001();
    }

    /**
     * Same as the Frame constructor but owned by another dialog, so it can be opened from within a
     * dialog.
     */
    public RotateDialog ( Dialog dialog, boolean modal, VisualizerBean vBean_in ) 
    {
        super ( dialog, modal, vBean_in );
        
        init001();
    }


    /**
     * Shared setup for both constructors. Components are created first because packSpecial sizes
     * the window from its content. The Apply and Cancel buttons are hidden because every press
     * here acts at once, and help is then bound under the "Rotate" key.
     */
    private void init001()
    {
        initComponents();

        makeApplyCancelInvisible();  
                      
        this.packSpecial();    
        
        setupHelp ( "Rotate" );
    }
    

    /**
     * Left empty: there is nothing to reload when the page is shown, because handlers read the
     * text fields at press time and the dialog holds no copy of the bean's rotation.
     */
    public void initPage()
    {
    }

    /**
     * Creates every control, wires each button to its handler and lays them on a four-column
     * GridBagLayout. Row 0 holds the title spanning all four columns. Rows 1 to 3 hold X, Y and Z
     * as <<, label, >> and field in columns 0 to 3. Row 4 holds the tip over columns 0 to 2 with
     * Reset in column 3. The panel then fills the centre of the content pane.
     */
    private void initComponents()
    {

        jPanel1 = new JPanel();
        jLabelTitle = new JLabel();
        jTextAreaTip0 = new JTextArea();

        jButtonResetRotations = new JButton();
        jButtonXMinus = new JButton();
        jLabelXRotation = new JLabel();

        jButtonXPlus = new JButton();
        jTextFieldXIncrement = new JTextField();
        jButtonYMinus = new JButton();
        jLabelYRotation = new JLabel();

        jButtonYPlus = new JButton();
        jTextFieldYIncrement = new JTextField();
        jButtonZMinus = new JButton();
        jLabelZRotation = new JLabel();

        jButtonZPlus = new JButton();
        jTextFieldZIncrement = new JTextField();
        GridBagConstraints gridBagConstraints;

        setTitle( "Rotate Domain" );
        // Routes the window close box to closeDialog, which hides rather than disposes.
        addWindowListener( new WindowAdapter()
        {
            @Override
            public void windowClosing( WindowEvent evt )
            {
                closeDialog ( evt );
            }
        });

        jPanel1.setLayout( new GridBagLayout() );

        jLabelTitle.setText( "Rotate Domain" );
        jLabelTitle.setHorizontalAlignment( SwingConstants.CENTER );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Outer cells use left and right insets of 10 to give the grid a margin, while inner cells
        // use 4.
        gridBagConstraints.insets = new Insets( 10, 10, 5, 10 );
        jPanel1.add( jLabelTitle, gridBagConstraints );

        jTextAreaTip0.setWrapStyleWord( true );
        jTextAreaTip0.setLineWrap( true );
        // Sixteen columns by six rows only sets the preferred size; horizontal fill and word wrap
        // let the text follow the grid width.
        jTextAreaTip0.setColumns( 16 );
        jTextAreaTip0.setRows( 6 );
        jTextAreaTip0.setForeground( new Color( 102, 102, 153 ) );
        jTextAreaTip0.setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
        jTextAreaTip0.setText( "Enter angular increments in degrees in the textfields. Use << button to rotate in the negative direction and >> button to rotate in the positive direction." );
        jTextAreaTip0.setBackground( new Color( 204, 204, 204 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets( 5, 10, 0, 10 );
        jPanel1.add( jTextAreaTip0, gridBagConstraints );

        jButtonResetRotations.setText( "Reset" );
        jButtonResetRotations.setName( "jButtonResetRotations" );
        jButtonResetRotations.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                jButtonResetRotationsActionPerformed( evt );
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Anchored north-east so Reset sits at the top of row 4, level with the first line of the
        // tip text.
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 10 );
        jPanel1.add( jButtonResetRotations, gridBagConstraints );

        jButtonXMinus.setText( "<<" );
        jButtonXMinus.setName( "jButtonXMinus" );
        jButtonXMinus.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                jButtonXMinusActionPerformed( evt );
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets( 4, 10, 4, 4 );
        jPanel1.add( jButtonXMinus, gridBagConstraints );

        jLabelXRotation.setText( "Rotate X" );
        jLabelXRotation.setHorizontalAlignment( SwingConstants.CENTER );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 4 );
        jPanel1.add( jLabelXRotation, gridBagConstraints );

        jButtonXPlus.setText( ">>" );
        jButtonXPlus.setName( "jButtonXPlus" );
        jButtonXPlus.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                jButtonXPlusActionPerformed( evt );
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // The >> buttons fill only vertically, so they match the row height but keep their natural
        // width.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 4 );
        jPanel1.add( jButtonXPlus, gridBagConstraints );

        jTextFieldXIncrement.setToolTipText( "Enter angles in degrees." );
        jTextFieldXIncrement.setColumns( 6 );
        jTextFieldXIncrement.setFont( new Font( "SansSerif", Font.PLAIN, 11 ) );
        // Default increment of one degree, so an untouched field makes the buttons send 1.0 or
        // -1.0.
        jTextFieldXIncrement.setText( "1.0" );
        jTextFieldXIncrement.setHorizontalAlignment( SwingConstants.RIGHT );
        jTextFieldXIncrement.setName( "jTextFieldXIncrement" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        // Filling both ways stretches each field to its cell, which keeps the three fields at the
        // same width in column 3.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 10 );
        jPanel1.add( jTextFieldXIncrement, gridBagConstraints );

        jButtonYMinus.setText( "<<" );
        jButtonYMinus.setName( "jButtonYMinus" );
        jButtonYMinus.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                jButtonYMinusActionPerformed( evt );
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets( 4, 10, 4, 4 );
        jPanel1.add( jButtonYMinus, gridBagConstraints );

        jLabelYRotation.setText( "Rotate Y" );
        jLabelYRotation.setHorizontalAlignment( SwingConstants.CENTER );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 4 );
        jPanel1.add( jLabelYRotation, gridBagConstraints );

        jButtonYPlus.setText( ">>" );
        jButtonYPlus.setName( "jButtonYPlus" );
        jButtonYPlus.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                jButtonYPlusActionPerformed( evt );
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 4 );
        jPanel1.add( jButtonYPlus, gridBagConstraints );

        jTextFieldYIncrement.setToolTipText( "Enter angles in degrees." );
        jTextFieldYIncrement.setColumns( 6 );
        jTextFieldYIncrement.setFont( new Font( "SansSerif", Font.PLAIN, 11 ) );
        jTextFieldYIncrement.setText( "1.0" );
        jTextFieldYIncrement.setHorizontalAlignment( SwingConstants.RIGHT );
        jTextFieldYIncrement.setName( "jTextFieldYIncrement" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 10 );
        jPanel1.add( jTextFieldYIncrement, gridBagConstraints );

        jButtonZMinus.setText( "<<" );
        jButtonZMinus.setName( "jButtonZMinus" );
        jButtonZMinus.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                jButtonZMinusActionPerformed( evt );
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets( 4, 10, 4, 4 );
        jPanel1.add( jButtonZMinus, gridBagConstraints );

        jLabelZRotation.setText( "Rotate Z" );
        jLabelZRotation.setHorizontalAlignment( SwingConstants.CENTER );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 4 );
        jPanel1.add( jLabelZRotation, gridBagConstraints );

        jButtonZPlus.setText( ">>" );
        jButtonZPlus.setName( "jButtonZPlus" );
        jButtonZPlus.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                jButtonZPlusActionPerformed( evt );
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 4 );
        jPanel1.add( jButtonZPlus, gridBagConstraints );

        jTextFieldZIncrement.setToolTipText( "Enter angles in degrees." );
        jTextFieldZIncrement.setColumns( 6 );
        jTextFieldZIncrement.setFont( new Font( "SansSerif", Font.PLAIN, 11 ) );
        jTextFieldZIncrement.setText( "1.0" );
        jTextFieldZIncrement.setHorizontalAlignment( SwingConstants.RIGHT );
        jTextFieldZIncrement.setName( "jTextFieldZIncrement" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets( 4, 4, 4, 10 );
        jPanel1.add( jTextFieldZIncrement, gridBagConstraints );

        getContentPane().add( jPanel1, BorderLayout.CENTER );

    }

    /**
     * Reads the Z field at press time: " 15 " is trimmed to "15", parsed to 15.0 and sent as
     * rotateZ(15.0). An empty or non-numeric field makes parseDouble throw NumberFormatException,
     * which lands in HandleException, so no rotation is sent. Text such as "NaN" or "Infinity"
     * parses and is passed on unchanged.
     */
    private void jButtonZPlusActionPerformed( ActionEvent evt )
    {
        double rotate = 0;
        try
        {
            String temp = this.jTextFieldZIncrement.getText();
            // Null is checked first so trim is never called on null; the message thrown here
            // reaches stderr through the same catch.
            if ( null == temp ) 
            {
                throw new Exception ( "No number entered in angle Z textfield" );
            }
            rotate = Double.parseDouble( temp.trim() );

            _vBean.rotateZ( rotate );
        }
        catch ( Exception ex )
        {
            HandleException ( ex );
        }
    }

    /**
     * Mirror of the Z plus handler that negates the parsed value: " 15 " becomes rotateZ(-15.0),
     * and a typed "-15" becomes rotateZ(15.0), so a negative increment swaps the meaning of the
     * two buttons.
     */
    private void jButtonZMinusActionPerformed( ActionEvent evt )
    {
        double rotate = 0;
        try
        {
            String temp = this.jTextFieldZIncrement.getText();
            if ( null == temp ) 
            {
                throw new Exception ( "No number entered in angle Z textfield" );
            }
            rotate = Double.parseDouble( temp.trim() );

            _vBean.rotateZ( -rotate );
        }
        catch ( Exception ex )
        {
            HandleException ( ex );
        }
    }

    /**
     * Y counterpart of the Z plus handler: the Y field's parsed value goes to rotateY unchanged,
     * with the same trim, parse and error path.
     */
    private void jButtonYPlusActionPerformed( ActionEvent evt )
    {
        double rotate = 0;
        try
        {
            String temp = this.jTextFieldYIncrement.getText();
            if ( null == temp ) 
            {
                throw new Exception ( "No number entered in angle Y textfield" );
            }
            rotate = Double.parseDouble( temp.trim() );

            _vBean.rotateY( rotate );
        }
        catch ( Exception ex )
        {
            HandleException ( ex );
        }
    }

    /**
     * Sends the negated Y increment; with the default "1.0" this is rotateY(-1.0).
     */
    private void jButtonYMinusActionPerformed( ActionEvent evt )
    {
        double rotate = 0;
        try
        {
            String temp = this.jTextFieldYIncrement.getText();
            if ( null == temp ) 
            {
                throw new Exception ( "No number entered in angle Y textfield" );
            }
            rotate = Double.parseDouble( temp.trim() );

            _vBean.rotateY( -rotate );
        }
        catch ( Exception ex )
        {
            HandleException ( ex );
        }
    }

    /**
     * X counterpart: parses the X field and calls rotateX with the value as typed.
     */
    private void jButtonXPlusActionPerformed( ActionEvent evt )
    {
        double rotate = 0;
        try
        {
            String temp = this.jTextFieldXIncrement.getText();
            if ( null == temp ) 
            {
                throw new Exception ( "No number entered in angle X textfield" );
            }
            rotate = Double.parseDouble( temp.trim() );

            _vBean.rotateX( rotate );
        }
        catch ( Exception ex )
        {
            HandleException ( ex );
        }
    }

    /**
     * Sends the negated X increment, and sends nothing when parsing fails.
     */
    private void jButtonXMinusActionPerformed( ActionEvent evt )
    {
        double rotate = 0;
        try
        {
            String temp = this.jTextFieldXIncrement.getText();
            if ( null == temp ) 
            {
                throw new Exception ( "No number entered in angle X textfield" );
            }
            rotate = Double.parseDouble( temp.trim() );

            _vBean.rotateX( -rotate );
        }
        catch ( Exception ex )
        {
            HandleException ( ex );
        }
    }

    /**
     * Resets through the bean without reading any field, so it works even while the increments
     * hold invalid text, and it leaves the typed increments as they are.
     */
    private void jButtonResetRotationsActionPerformed( ActionEvent evt )
    {
        _vBean.resetRotations();
    }

    /**
     * Only prints to stderr, so the user gets no visible message, and an exception without a
     * message prints "null" after "Reason: ".
     */
    private void HandleException( Exception ex )
    {
        System.err.println( "Error in Rotate: Reason: " + ex.getMessage() );
    }

    /**
     * Hides the dialog instead of disposing it, so the same instance, with its typed increments,
     * can be shown again.
     */
    private void closeDialog( WindowEvent evt )
    {
        setVisible( false );
    }

	/**
	 * Applies one script command. The first value of the reader's number list is the angle, and
	 * keywords are tested in the order X, Y, Z, then RESE, with only the first match acted on.
	 * Unlike the << buttons, the value is never negated, so -30 with X calls rotateX(-30.0).
	 */
	@Override
	public void HandleFreeformScript( FreeFormReader ffr )
			throws AcrException 
	{
		try
		{
	        // The vector is fetched before any keyword test because every axis branch needs its
	        // first element.
	        doubleVector dv = ffr.getDoubleVector();
	        
			// Keys are four characters padded with spaces. An axis keyword without a number falls
			// through to the later tests, so X with no value plus RESE still resets, while X with
			// no value alone does nothing.
			if ( ffr.exist( "X   " ) > 0 && dv.size() > 0 )
	        {
				double temp = dv.get( 0 );
	            _vBean.rotateX ( temp );            
	        }
	        else if( ffr.exist( "Y   " ) > 0 && dv.size() > 0 )
	        {
	            double temp = dv.get( 0 );
	            _vBean.rotateY ( temp );            	            
	        }
	        else if( ffr.exist( "Z   " ) > 0 && dv.size() > 0 )
	        {
	            double temp = dv.get( 0 );
	            _vBean.rotateZ ( temp );            	            
	        }
	        else if( ffr.exist( "RESE" ) > 0 )
	        {
	            _vBean.resetRotations();	            	            
	        }
	        
		}
		catch ( Exception ex )
		{
			// Any failure here, including an AcrException from the reader, is printed and not
			// passed on to the caller.
			ex.printStackTrace();
		}
	}
}
