/*
 * Gives a Swing dialog that applies single-axis translate, rotate and scale steps to a shared
 * DataSet, one button click at a time. The dataset reference is copied once, during construction,
 * from the static field LoadFromDataSetDialog._d, so a dataset must be loaded there before this
 * dialog is built. Each of the nine axis buttons reads its own text field, parses a double and
 * passes it to the matching DataSet method, then reports the outcome in the read-only status
 * field. Pressing Enter in a text field clicks that field's button, so both routes run the same
 * handler. Closing only hides the dialog.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;

import java.awt.event.ActionEvent;

// Dialog that translates, rotates and scales the dataset loaded by LoadFromDataSetDialog.
	public final class DatasetTranslateRotateScaleDialog  extends javax.swing.JDialog
	{
		/**
		 * Dataset that every transform button changes in place. It is set only by initDataset, so
		 * it keeps whatever LoadFromDataSetDialog._d held at construction time. A dataset loaded
		 * there later is not seen by this instance. If it is null, every handler stops early and
		 * shows "Error: no dataset.".
		 */
		private DataSet _d;
        private int _type = 0;
//---------------------------------------------------

        private javax.swing.ButtonGroup buttonGroupDataset;
        private javax.swing.JButton jButtonClose;
        private javax.swing.JButton jButtonRotateX;
        private javax.swing.JButton jButtonRotateY;
        private javax.swing.JButton jButtonRotateZ;
        private javax.swing.JButton jButtonScaleX;
        private javax.swing.JButton jButtonScaleY;
        private javax.swing.JButton jButtonScaleZ;
        private javax.swing.JButton jButtonTranslateX;
        private javax.swing.JButton jButtonTranslateY;
        private javax.swing.JButton jButtonTranslateZ;
        private javax.swing.JButton jButtonUndo;
        private javax.swing.JLabel jLabel1;
        private javax.swing.JPanel jPanelBottom;
        private javax.swing.JPanel jPanelCenter;
        private javax.swing.JPanel jPanelRotate;
        private javax.swing.JPanel jPanelScale;
        private javax.swing.JPanel jPanelTranslate;
        private javax.swing.JTextField jTextFieldRotateX;
        private javax.swing.JTextField jTextFieldRotateY;
        private javax.swing.JTextField jTextFieldRotateZ;
        private javax.swing.JTextField jTextFieldScaleX;
        private javax.swing.JTextField jTextFieldScaleY;
        private javax.swing.JTextField jTextFieldScaleZ;
        private javax.swing.JTextField jTextFieldStatus;
        private javax.swing.JTextField jTextFieldTranslateX;
        private javax.swing.JTextField jTextFieldTranslateY;
        private javax.swing.JTextField jTextFieldTranslateZ;


        /**
         * Builds the dialog with a Frame owner. When modal is true, a later setVisible(true)
         * blocks its caller until close() hides the dialog again.
         */
        public DatasetTranslateRotateScaleDialog( java.awt.Frame parent, boolean modal)
		{
			super(parent, modal);
            init();
        }

        /**
         * Same as the Frame overload, but for a dialog shown from another dialog. Both overloads
         * end in the same init(), so the form and dataset are set up identically.
         */
        public DatasetTranslateRotateScaleDialog( javax.swing.JDialog parent, boolean modal)
		{
			super(parent, modal);
            init();
        }
        
        /**
         * Builds the widgets, then captures the dataset. The dialog is not visible until a caller
         * shows it, so no handler can run between these two steps and see a null _d by accident.
         */
        private void init()
        {
            initComponents();

            initDataset();
        }
        private void initDataset()
        {
            // Reads the static field once. The reference is shared, not copied, so transforms
            // applied here change the same DataSet object that LoadFromDataSetDialog holds.
            _d = LoadFromDataSetDialog._d;
        }

        // This method is called from within the constructor to
        // initialize the form.
        private void initComponents()
        {
            // A fresh GridBagConstraints is created before each add. GridBagLayout copies the
            // constraints when a component is added, so later edits to this variable do not move
            // components that were already placed.
            java.awt.GridBagConstraints gridBagConstraints;

            buttonGroupDataset = new javax.swing.ButtonGroup();
            jLabel1 = new javax.swing.JLabel();
            jPanelBottom = new javax.swing.JPanel();
            jTextFieldStatus = new javax.swing.JTextField();
            jButtonUndo = new javax.swing.JButton();
            jButtonClose = new javax.swing.JButton();
            jPanelCenter = new javax.swing.JPanel();
            jPanelTranslate = new javax.swing.JPanel();
            jTextFieldTranslateX = new javax.swing.JTextField();
            jButtonTranslateX = new javax.swing.JButton();
            jTextFieldTranslateY = new javax.swing.JTextField();
            jButtonTranslateY = new javax.swing.JButton();
            jTextFieldTranslateZ = new javax.swing.JTextField();
            jButtonTranslateZ = new javax.swing.JButton();
            jPanelRotate = new javax.swing.JPanel();
            jTextFieldRotateX = new javax.swing.JTextField();
            jButtonRotateX = new javax.swing.JButton();
            jTextFieldRotateY = new javax.swing.JTextField();
            jButtonRotateY = new javax.swing.JButton();
            jTextFieldRotateZ = new javax.swing.JTextField();
            jButtonRotateZ = new javax.swing.JButton();
            jPanelScale = new javax.swing.JPanel();
            jTextFieldScaleX = new javax.swing.JTextField();
            jButtonScaleX = new javax.swing.JButton();
            jTextFieldScaleY = new javax.swing.JTextField();
            jButtonScaleY = new javax.swing.JButton();
            jTextFieldScaleZ = new javax.swing.JTextField();
            jButtonScaleZ = new javax.swing.JButton();

            // The content pane stacks three items in one column: the heading label (first, so
            // relative placement puts it in row 0), the centre panel in row 2 and the button bar
            // in row 3. GridBagLayout gives empty row 1 no height.
            getContentPane().setLayout(new java.awt.GridBagLayout());

            // The frame's own close action is switched off so that the window listener below
            // decides what closing means. It routes the title-bar close to the same close() used
            // by the Close button, so both hide the dialog the same way.
            setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
            setTitle("Translate, Rotate, Scale Mesh.");
            addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent evt)
                {
                    closeDialog(evt);
                }
            });

            jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            jLabel1.setText(" Load Dataset; then Translate, Rotate, Scale mesh.");
            // Default constraints with only an inset give the label its preferred size, centred in
            // its cell.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
            getContentPane().add(jLabel1, gridBagConstraints);

            jPanelBottom.setLayout(new java.awt.GridBagLayout());

            // The status field is display-only: handlers write "Ok: ..." or "Error: ..." here, and
            // the user cannot type into it. With 14 columns, longer messages are clipped until the
            // field is widened.
            jTextFieldStatus.setEditable(false);
            jTextFieldStatus.setColumns(14);
            jTextFieldStatus.setText("ok: ");
            jTextFieldStatus.setName("jTextFieldStatus");
            gridBagConstraints = new java.awt.GridBagConstraints();
            // Fill BOTH and weightx 1.0 give the status field all extra width in the bottom bar,
            // so the Undo and Close buttons keep their preferred sizes at the right.
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            jPanelBottom.add(jTextFieldStatus, gridBagConstraints);

            jButtonUndo.setText("Undo");
            jButtonUndo.setName("jButtonUndo");
            // A disabled JButton fires no action events, so jButtonUndoActionPerformed runs only
            // if some code enables this button.
            jButtonUndo.setEnabled(false);
            jButtonUndo.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonUndoActionPerformed(evt);
                }
            });

            // Undo and Close use default relative constraints, so each lands in the next cell to
            // the right in the bar's single row.
            jPanelBottom.add(jButtonUndo, new java.awt.GridBagConstraints());

            jButtonClose.setText("Close");
            jButtonClose.setName("jButtonClose");
            jButtonClose.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonCloseActionPerformed(evt);
                }
            });

            jPanelBottom.add(jButtonClose, new java.awt.GridBagConstraints());

            // Row 3 of the content pane; horizontal fill stretches the bar to the width of the
            // centre panel above it.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
            getContentPane().add(jPanelBottom, gridBagConstraints);

            jPanelCenter.setLayout(new java.awt.GridBagLayout());

            jPanelTranslate.setLayout(new java.awt.GridBagLayout());

            // Each of the three centre panels uses the same grid: a text field in column 0 and its
            // axis button in column 1, with rows 0, 1 and 2 for X, Y and Z.
            jPanelTranslate.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Translate Dataset "));
            jTextFieldTranslateX.setColumns(5);
            // A translate field starts at 0.0. Clicking a translate button without editing its
            // field therefore passes 0.0 to the DataSet method.
            jTextFieldTranslateX.setText("0.0");
            jTextFieldTranslateX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jTextFieldTranslateX.setName("jTextFieldTranslateX");
            // ActionEvents on a JTextField fire when Enter is pressed. This listener forwards them
            // to the X button, so typing a value and pressing Enter has the same effect as
            // clicking X.
            jTextFieldTranslateX.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jTextFieldTranslateXActionPerformed(evt);
                }
            });

            // No gridx or gridy is set, so relative placement puts this first field at row 0,
            // column 0. The X button that follows goes in the next cell to the right.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelTranslate.add(jTextFieldTranslateX, gridBagConstraints);

            jButtonTranslateX.setText("X");
            jButtonTranslateX.setName("jButtonTranslateX");
            jButtonTranslateX.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonTranslateXActionPerformed(evt);
                }
            });

            // Vertical fill makes each axis button as tall as the text field beside it, which
            // keeps the rows aligned.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelTranslate.add(jButtonTranslateX, gridBagConstraints);

            jTextFieldTranslateY.setColumns(5);
            jTextFieldTranslateY.setText("0.0");
            jTextFieldTranslateY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jTextFieldTranslateY.setName("jTextFieldTranslateY");
            jTextFieldTranslateY.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jTextFieldTranslateYActionPerformed(evt);
                }
            });

            // Y and Z rows use explicit grid positions, because relative placement would keep
            // adding to row 0.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelTranslate.add(jTextFieldTranslateY, gridBagConstraints);

            jButtonTranslateY.setText("Y");
            jButtonTranslateY.setName("jButtonTranslateY");
            jButtonTranslateY.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonTranslateYActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelTranslate.add(jButtonTranslateY, gridBagConstraints);

            jTextFieldTranslateZ.setColumns(5);
            jTextFieldTranslateZ.setText("0.0");
            jTextFieldTranslateZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jTextFieldTranslateZ.setName("jTextFieldTranslateZ");
            jTextFieldTranslateZ.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jTextFieldTranslateZActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelTranslate.add(jTextFieldTranslateZ, gridBagConstraints);

            jButtonTranslateZ.setText("Z");
            jButtonTranslateZ.setName("jButtonTranslateZ");
            jButtonTranslateZ.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonTranslateZActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelTranslate.add(jButtonTranslateZ, gridBagConstraints);

            // The three titled panels sit side by side in row 1 of the centre panel: translate in
            // column 0, rotate in column 1, scale in column 2. Each has weightx 1.0, so spare
            // width is shared equally.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelCenter.add(jPanelTranslate, gridBagConstraints);

            jPanelRotate.setLayout(new java.awt.GridBagLayout());

            // The title labels rotate values as degrees. The handlers pass the typed number
            // through unchanged, so any unit conversion happens inside DataSet.
            jPanelRotate.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Rotate Dataset (DEGREES) "));
            jTextFieldRotateX.setColumns(5);
            jTextFieldRotateX.setText("0.0");
            jTextFieldRotateX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jTextFieldRotateX.setName("jTextFieldRotateX");
            jTextFieldRotateX.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jTextFieldRotateXActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelRotate.add(jTextFieldRotateX, gridBagConstraints);

            jButtonRotateX.setText("X");
            jButtonRotateX.setName("jButtonRotateX");
            jButtonRotateX.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonRotateXActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelRotate.add(jButtonRotateX, gridBagConstraints);

            jTextFieldRotateY.setColumns(5);
            jTextFieldRotateY.setText("0.0");
            jTextFieldRotateY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jTextFieldRotateY.setName("jTextFieldRotateY");
            jTextFieldRotateY.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jTextFieldRotateYActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelRotate.add(jTextFieldRotateY, gridBagConstraints);

            jButtonRotateY.setText("Y");
            jButtonRotateY.setName("jButtonRotateY");
            jButtonRotateY.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonRotateYActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelRotate.add(jButtonRotateY, gridBagConstraints);

            jTextFieldRotateZ.setColumns(5);
            jTextFieldRotateZ.setText("0.0");
            jTextFieldRotateZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jTextFieldRotateZ.setName("jTextFieldRotateZ");
            jTextFieldRotateZ.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jTextFieldRotateZActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelRotate.add(jTextFieldRotateZ, gridBagConstraints);

            jButtonRotateZ.setText("Z");
            jButtonRotateZ.setName("jButtonRotateZ");
            jButtonRotateZ.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonRotateZActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelRotate.add(jButtonRotateZ, gridBagConstraints);

            // Column 1 of the centre panel, between the translate and scale panels.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelCenter.add(jPanelRotate, gridBagConstraints);

            jPanelScale.setLayout(new java.awt.GridBagLayout());

            jPanelScale.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Scale Dataset "));
            jTextFieldScaleX.setColumns(5);
            // Scale fields start at 1.0, not 0.0 like the other panels, so pressing a scale button
            // without editing its field passes a factor of 1.0.
            jTextFieldScaleX.setText("1.0");
            jTextFieldScaleX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jTextFieldScaleX.setName("jTextFieldScaleX");
            jTextFieldScaleX.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jTextFieldScaleXActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelScale.add(jTextFieldScaleX, gridBagConstraints);

            jButtonScaleX.setText("X");
            jButtonScaleX.setName("jButtonScaleX");
            jButtonScaleX.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonScaleXActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelScale.add(jButtonScaleX, gridBagConstraints);

            jTextFieldScaleY.setColumns(5);
            jTextFieldScaleY.setText("1.0");
            jTextFieldScaleY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jTextFieldScaleY.setName("jTextFieldScaleY");
            jTextFieldScaleY.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jTextFieldScaleYActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelScale.add(jTextFieldScaleY, gridBagConstraints);

            jButtonScaleY.setText("Y");
            jButtonScaleY.setName("jButtonScaleY");
            jButtonScaleY.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonScaleYActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelScale.add(jButtonScaleY, gridBagConstraints);

            jTextFieldScaleZ.setColumns(5);
            jTextFieldScaleZ.setText("1.0");
            jTextFieldScaleZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jTextFieldScaleZ.setName("jTextFieldScaleZ");
            jTextFieldScaleZ.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jTextFieldScaleZActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelScale.add(jTextFieldScaleZ, gridBagConstraints);

            jButtonScaleZ.setText("Z");
            jButtonScaleZ.setName("jButtonScaleZ");
            jButtonScaleZ.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButtonScaleZActionPerformed(evt);
                }
            });

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelScale.add(jButtonScaleZ, gridBagConstraints);

            // Column 2 of the centre panel, the rightmost of the three titled panels.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            jPanelCenter.add(jPanelScale, gridBagConstraints);

            // No fill is set, so the centre panel keeps its preferred size and is centred in row 2
            // if the dialog is resized wider.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
            getContentPane().add(jPanelCenter, gridBagConstraints);

            // Sizes the dialog to the preferred sizes of everything added above. It must come
            // after the last add, or components added later would not be included in the size.
            pack();
        }

/**
 * Each text-field handler does only a doClick on its axis button. doClick fires the button's own
 * listener, so the parsing, validation and status logic lives in one place per axis.
 */
private void jTextFieldTranslateZActionPerformed(ActionEvent event)
{
    jButtonTranslateZ.doClick( );
}

private void jTextFieldTranslateYActionPerformed(ActionEvent event)
{
    jButtonTranslateY.doClick( );
}

private void jTextFieldTranslateXActionPerformed(ActionEvent event)
{
    jButtonTranslateX.doClick( );
}

private void jTextFieldRotateZActionPerformed(ActionEvent event)
{
    jButtonRotateZ.doClick( );
}

private void jTextFieldRotateYActionPerformed(ActionEvent event)
{
   jButtonRotateY.doClick( );
}

/**
 * Applies a Z scale factor. The same steps are used by all nine axis handlers: reject a missing
 * dataset with an error message, silently ignore an empty or blank field, parse a double, call the
 * DataSet method, and write a status line. For example, text " 2 " trims to "2", parses to 2.0,
 * calls doScaleZ(2.0) and shows "Ok: Scaled Z by 2.0". Each click makes a new call with the
 * current field value.
 */
private void jButtonScaleZActionPerformed(ActionEvent event)
{
    try
    {
        // Checked before reading the field, so with no dataset the user sees an error even when
        // the field holds a valid number.
        if( null == _d)
        {
            jTextFieldStatus.setText( "Error: no dataset.");
            return;
        }
        String s = jTextFieldScaleZ.getText( );
        // An empty field returns without any message. The status field keeps whatever the previous
        // action wrote, so a stale "Ok:" can remain visible.
        if( null == s || s.length() < 1)
        {
            return;
        }
        // Trimming catches whitespace-only input such as "   ", which then becomes empty and is
        // ignored like an empty field.
        s = s.trim();
        if( null == s || s.length() < 1)
        {
            return;
        }
        
        // Double.parseDouble also accepts forms such as "1e2" (100.0), "-0.5", "NaN" and
        // "Infinity", and these reach doScaleZ unchanged. Text like "abc" throws
        // NumberFormatException, which the catch below turns into a status message, and no DataSet
        // call is made.
        double factor = Double.parseDouble( s);
        
        // The status line below is written only if this call returns normally. An exception thrown
        // from inside DataSet goes to the catch block instead.
        _d.doScaleZ( factor);

        // String concatenation prints the parsed double, not the typed text, so "2" is shown as
        // "2.0" and "1e2" as "100.0".
        jTextFieldStatus.setText( "Ok: Scaled Z by " + factor);
    }
    catch( Exception e)
    {
        // Exceptions are printed to standard error and summarised in the status field. For a parse
        // failure of "abc", the message becomes "Error: For input string: \"abc\"". An exception
        // whose message is null shows "Error: null".
        e.printStackTrace( );
        jTextFieldStatus.setText( "Error: " + e.getMessage( ));
    }
}

private void jTextFieldScaleZActionPerformed(ActionEvent event)
{
    jButtonScaleZ.doClick( );
}

/**
 * Y-axis version of the scale handler above. Same null, blank, parse and error handling, but it
 * reads jTextFieldScaleY and calls doScaleY.
 */
private void jButtonScaleYActionPerformed(ActionEvent event)
{
    try
    {
        if( null == _d)
        {
            jTextFieldStatus.setText( "Error: no dataset.");
            return;
        }
        String s = jTextFieldScaleY.getText( );
        if( null == s || s.length() < 1)
        {
            return;
        }
        s = s.trim();
        if( null == s || s.length() < 1)
        {
            return;
        }
        
        double factor = Double.parseDouble( s);
        
        _d.doScaleY( factor);

        jTextFieldStatus.setText( "Ok: Scaled Y by " + factor);
    }
    catch( Exception e)
    {
        e.printStackTrace( );
        jTextFieldStatus.setText( "Error: " + e.getMessage( ));
    }
}

private void jTextFieldScaleYActionPerformed(ActionEvent event)
{
    jButtonScaleY.doClick( );
}

/**
 * X-axis version of the scale handler. It reads jTextFieldScaleX, calls doScaleX and reports the
 * parsed factor.
 */
private void jButtonScaleXActionPerformed(ActionEvent event)
{
    try
    {
        if( null == _d)
        {
            jTextFieldStatus.setText( "Error: no dataset.");
            return;
        }
        String s = jTextFieldScaleX.getText( );
        if( null == s || s.length() < 1)
        {
            return;
        }
        s = s.trim();
        if( null == s || s.length() < 1)
        {
            return;
        }
        
        double factor = Double.parseDouble( s);
        
        _d.doScaleX( factor);

        jTextFieldStatus.setText( "Ok: Scaled X by " + factor);
    }
    catch( Exception e)
    {
        e.printStackTrace( );
        jTextFieldStatus.setText( "Error: " + e.getMessage( ));
    }
}

private void jTextFieldScaleXActionPerformed(ActionEvent event)
{
    jButtonScaleX.doClick( );
}

/**
 * Applies a Z rotation through doRotateZ, using the same validation steps as the scale handlers.
 * For example, "90" is parsed to 90.0 and shown as "Ok: Rotated Z by 90.0".
 */
private void jButtonRotateZActionPerformed(ActionEvent event)
{
    try
    {
        if( null == _d)
        {
            jTextFieldStatus.setText( "Error: no dataset.");
            return;
        }
        String s = jTextFieldRotateZ.getText( );
        if( null == s || s.length() < 1)
        {
            return;
        }
        s = s.trim();
        if( null == s || s.length() < 1)
        {
            return;
        }
        
        // The angle is passed exactly as typed. Values such as 450 or -90 are not wrapped into any
        // range here.
        double angle = Double.parseDouble( s);
        
        _d.doRotateZ( angle);

        jTextFieldStatus.setText( "Ok: Rotated Z by " + angle);
    }
    catch( Exception e)
    {
        e.printStackTrace( );
        jTextFieldStatus.setText( "Error: " + e.getMessage( ));
    }
}

/**
 * Y-axis rotation. It reads jTextFieldRotateY and calls doRotateY, with the same early returns and
 * error reporting.
 */
private void jButtonRotateYActionPerformed(ActionEvent event)
{
    try
    {
        if( null == _d)
        {
            jTextFieldStatus.setText( "Error: no dataset.");
            return;
        }
        String s = jTextFieldRotateY.getText( );
        if( null == s || s.length() < 1)
        {
            return;
        }
        s = s.trim();
        if( null == s || s.length() < 1)
        {
            return;
        }
        
        double angle = Double.parseDouble( s);
        
        _d.doRotateY( angle);

        jTextFieldStatus.setText( "Ok: Rotated Y by " + angle);
    }
    catch( Exception e)
    {
        e.printStackTrace( );
        jTextFieldStatus.setText( "Error: " + e.getMessage( ));
    }
}

/**
 * X-axis rotation. It reads jTextFieldRotateX and calls doRotateX, with the same early returns and
 * error reporting.
 */
private void jButtonRotateXActionPerformed(ActionEvent event)
{
    try
    {
        if( null == _d)
        {
            jTextFieldStatus.setText( "Error: no dataset.");
            return;
        }
        String s = jTextFieldRotateX.getText( );
        if( null == s || s.length() < 1)
        {
            return;
        }
        s = s.trim();
        if( null == s || s.length() < 1)
        {
            return;
        }
        
        double angle = Double.parseDouble( s);
        
        _d.doRotateX( angle);

        jTextFieldStatus.setText( "Ok: Rotated X by " + angle);
    }
    catch( Exception e)
    {
        e.printStackTrace( );
        jTextFieldStatus.setText( "Error: " + e.getMessage( ));
    }
}

private void jTextFieldRotateXActionPerformed(ActionEvent event)
{
    jButtonRotateX.doClick( );
}

/**
 * Applies a Z translation through doTranslateZ. For example, "-3.5" is parsed to -3.5 and reported
 * as "Ok: Translated Z by -3.5". An unedited field sends 0.0.
 */
private void jButtonTranslateZActionPerformed(ActionEvent event)
{
    try
    {
        if( null == _d)
        {
            jTextFieldStatus.setText( "Error: no dataset.");
            return;
        }
        String s = jTextFieldTranslateZ.getText( );
        if( null == s || s.length() < 1)
        {
            return;
        }
        s = s.trim();
        if( null == s || s.length() < 1)
        {
            return;
        }
        
        // vm holds the parsed offset for this axis. Invalid text throws before any call, so the
        // dataset is left as it was.
        double vm = Double.parseDouble( s);
        
        _d.doTranslateZ( vm);

        jTextFieldStatus.setText( "Ok: Translated Z by " + vm);
    }
    catch( Exception e)
    {
        e.printStackTrace( );
        jTextFieldStatus.setText( "Error: " + e.getMessage( ));
    }
}

/**
 * Y-axis translation. It reads jTextFieldTranslateY and calls doTranslateY, with the same
 * validation and status handling as the other axes.
 */
private void jButtonTranslateYActionPerformed(ActionEvent event)
{
    try
    {
        if( null == _d)
        {
            jTextFieldStatus.setText( "Error: no dataset.");
            return;
        }
        String s = jTextFieldTranslateY.getText( );
        if( null == s || s.length() < 1)
        {
            return;
        }
        s = s.trim();
        if( null == s || s.length() < 1)
        {
            return;
        }
        
        double vm = Double.parseDouble( s);
        
        _d.doTranslateY( vm);

        jTextFieldStatus.setText( "Ok: Translated Y by " + vm);
    }
    catch( Exception e)
    {
        e.printStackTrace( );
        jTextFieldStatus.setText( "Error: " + e.getMessage( ));
    }
}

/**
 * X-axis translation. It reads jTextFieldTranslateX and calls doTranslateX, with the same
 * validation and status handling as the other axes.
 */
private void jButtonTranslateXActionPerformed(ActionEvent event)
{
    try
    {
        if( null == _d)
        {
            jTextFieldStatus.setText( "Error: no dataset.");
            return;
        }
        String s = jTextFieldTranslateX.getText( );
        if( null == s || s.length() < 1)
        {
            return;
        }
        s = s.trim();
        if( null == s || s.length() < 1)
        {
            return;
        }
        
        double vm = Double.parseDouble( s);
        
        _d.doTranslateX( vm);

        jTextFieldStatus.setText( "Ok: Translated X by " + vm);
    }
    catch( Exception e)
    {
        e.printStackTrace( );
        jTextFieldStatus.setText( "Error: " + e.getMessage( ));
    }
}

/**
 * Empty handler for the Undo button. Transforms already sent to the DataSet are not reversed here.
 */
private void jButtonUndoActionPerformed(ActionEvent event)
{
// Undo is not implemented; the button stays disabled.
 }

/**
 * The Close button and the title-bar close both end in close(), so the two exits behave the same.
 */
private void jButtonCloseActionPerformed(ActionEvent event)
{
        close();
    }

    /** Closes the dialog */
private void closeDialog(java.awt.event.WindowEvent evt)
{
        // Reached from the window listener registered in initComponents, because the default close
        // action was set to do nothing.
        close();
    }

        /**
         * Hides the dialog instead of disposing it. The components, their typed values and the
         * captured _d stay in place, so showing the same instance again resumes with the old field
         * contents and the same dataset reference.
         */
        private void close( )
        {
            // For a modal dialog, hiding it returns control to the code that called
            // setVisible(true).
            setVisible(false);
            return;

        }


}
