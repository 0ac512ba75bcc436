/*
 * Shows a child process's output in a text area and gives the user controls to type input lines,
 * stop or kill the run, request a solution dump and close the frame, all through a ProcessRunner.
 * Bytes written to the output stream are queued onto the event thread for display. They are also
 * copied into a ring buffer of MAX_BYTES bytes, which ByteBufferInputStream and getReader let
 * another thread read back; error output is only displayed. Lines typed in the input field travel
 * through a pipe whose reading end is getInputStream. setProcessStarted, setProcessFinished and
 * setOutputThreadExited mark the run's stages, and hasOutputWriterFinished reports true only when
 * the last two have been called and every queued append has run.
 */
package com.zenrovel.process;

import com.zenrovel.acrShell.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.text.BadLocationException;

public class ProcessConsole extends JPanel {
    
    /**
     * Decodes the ring-buffer bytes with the platform's default charset, since the
     * InputStreamReader is created without one.
     */
    private BufferedReader _reader;
    private ByteBufferInputStream _byteBufferInputStream;
    private TextAreaOutputStream _outputStream;
    private TextAreaErrorStream _errorStream;
    /**
     * Same object as _piStream once the pipe connects; if connect fails it stays null and
     * getInputStream returns null.
     */
    private InputStream  _inputStream;
    /**
     * The two ends of the input pipe: pressing Enter in the input field writes to _poStream, and
     * whoever holds getInputStream reads the bytes from _piStream.
     */
    private PipedInputStream 	_piStream;
    private PipedOutputStream 	_poStream;
    
    /**
     * Ring buffer holding the most recent MAX_BYTES bytes of standard output.
     */
    private byte[] _byteBuffer;
    /**
     * Absolute position of the next byte to read; the array index is this value modulo MAX_BYTES.
     * The positions keep counting past the buffer size, so their difference shows how far the
     * writer has wrapped ahead.
     */
    private long _currentReadPosition;
    /**
     * Absolute position of the last byte written.
     */
    private long _currentWritePosition;
    private boolean _processFinished;
    /**
     * Lock for the two positions, the buffer contents and _outputThreadExited.
     */
    private Object _syncReadWrite;
    /**
     * Lock for _processFinished and _exitValue.
     */
    private Object _syncProcess;
    /**
     * Lock for _pendingWrites.
     */
    private Object _syncOutputWriterFinished;
    
    /**
     * Holds -1024 while a run is active, and stopIt tests for that value; otherwise it is 0 at
     * first, or the code passed to setProcessFinished.
     */
    private int _exitValue;
    private boolean _outputThreadExited;
    private ProcessRunner _processRunner;
    /**
     * Number of console appends queued by appendText that have not yet run on the event thread.
     */
    private int _pendingWrites;
    
    /**
     * 262144 bytes.
     */
    public static final int MAX_BYTES = 32768*8;
    
    private JPanel bottomBottomPanel;
    private JPanel bottomPanel;
    private JButton closeButton;
    private JButton jButtonAcrRQST;
    private JButton jButtonKill;
    private JLabel jLabel1;
    private JPanel jPanelStdInput;
    private JScrollPane jScrollPaneCenter;
    private JTextArea jTextAreaConsole;

    private JTextField jTextFieldBottom;
    private JTextField jTextFieldStdInput;
    private JButton stopButton;
    
    public ProcessConsole(ProcessRunner processRunner) {
        _processRunner = processRunner;
        initComponents();
        // Three distinct Boolean instances serve only as lock monitors; each new Boolean is a
        // separate object, so the three locks never coincide.
        _syncReadWrite = new Boolean(true);
        _syncProcess = new Boolean(true);
        _syncOutputWriterFinished = new Boolean(true);
        _processFinished = false;
        _outputStream =  new TextAreaOutputStream();
        _errorStream = new TextAreaErrorStream();
        
        _piStream = new PipedInputStream();
        _poStream = new PipedOutputStream();
        try {
            // Joins the two ends, so that bytes written to _poStream can be read from _piStream.
            _piStream.connect(_poStream);
            _inputStream = _piStream;
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }
        _byteBuffer = new byte[MAX_BYTES];
        _currentReadPosition = 0;
        // Starts at -1 so the first write lands at index 0. Until then readByte() finds nothing to
        // read.
        _currentWritePosition = -1;
        
        _byteBufferInputStream = new ByteBufferInputStream();
        _reader = new BufferedReader(new InputStreamReader(_byteBufferInputStream));
        _outputThreadExited = false;
        _exitValue = 0;
        
    }
    
    public void setRunStatus(String status) {
        // Also forwards the status to the application-wide status display.
        jTextFieldBottom.setText("Status: "+status);
        Main.setStatus(status);
    }
    
    /**
     * Kill, Stop and Dump are enabled together while a run is active, and Close only while they
     * are disabled.
     */
    public void setStopButtonEnabled(boolean buttonEnabled) {
        jButtonKill.setEnabled(buttonEnabled);
        stopButton.setEnabled(buttonEnabled);
        jButtonAcrRQST.setEnabled(buttonEnabled);
        closeButton.setEnabled(!buttonEnabled);
    }
    
    /**
     * Searches only the console text still held; lines already trimmed by TextAreaConsoleWriter no
     * longer count.
     */
    public boolean isDoneWithSuccess() {
        String out = jTextAreaConsole.getText();
        int iout = out.indexOf("Normal Termination");
        return iout != -1;
    }
    
    public BufferedReader getReader() {
        return _reader;
    }
    
    public boolean isProcessFinished() {
        synchronized(_syncProcess) {
            return _processFinished;
        }
    }
    
    public boolean hasOutputThreadExited() {
        synchronized(_syncReadWrite) {
            return _outputThreadExited;
        }
    }
    
    void setProcessFinished(int exitValue) {
        synchronized(_syncProcess) {
            // Disables the run buttons and enables Close, then records the exit value.
            setStopButtonEnabled(false);
            _processFinished = true;
            _exitValue = exitValue;
        }
    }
    void setProcessStarted() {
        synchronized(_syncProcess) {
            setStopButtonEnabled(true);
            // Marker value that stopIt checks before it acts.
            _exitValue = -1024;
        }
        // The count of queued console appends is kept: the readers start before this call, and
        // a console serves one run.
    }
    void setOutputThreadExited() {
        synchronized(_syncReadWrite) {
            _outputThreadExited = true;
        }
    }
    
    public boolean hasOutputWriterFinished() {
        boolean writerFinished = false;
        
        synchronized(_syncOutputWriterFinished) {
            if (0 == _pendingWrites) {
                writerFinished = true;
            }
        }
        // All three must hold: no queued appends, the process reported finished, and the output
        // thread marked as exited.
        return writerFinished && isProcessFinished() && hasOutputThreadExited();
    }
    
    
    /*
     * we should only call this method if the process has finished.
     */
    public void nullify() {
        // Returns without closing anything while the run is active.
        if (!isProcessFinished()) return;
        
        // A failure in any close ends this block early; all fields below are still set to null,
        // and after that the stream getters return null.
        try {
            _outputStream.close();
            _errorStream.close();
            _inputStream.close();
            
            _piStream.close();
            _poStream.close();
        } catch(Exception e) {
            // ignore
        }
        
        _outputStream = null;
        _errorStream = null;
        _inputStream = null;
        _piStream = null;
        _poStream = null;
    }
    
    /**
     * Copies one byte at a time, and each byte takes the lock separately, so a reader can run
     * between the bytes of one write.
     */
    private void writeBuffer(byte[] buffer, final int offset, final int length) {
        for (int i=offset; i<offset+length; i++) {
            writeBuffer(buffer[i]);
        }
    }
    
    /**
     * Writing never waits for the reader; once the writer is MAX_BYTES ahead, each new byte
     * overwrites the oldest unread one. For example, position 262144 maps to index 0 and replaces
     * the byte written at position 0.
     */
    private void writeBuffer(final byte value) {
        synchronized(_syncReadWrite) {
            _currentWritePosition++;
            final int index = (int) (_currentWritePosition % MAX_BYTES);
            _byteBuffer[index] = value;
            
        }
    }
    
    /**
     * Returns -1 when the reader has caught up, as before anything is written. Returns -2 once
     * caught up and the output thread has exited. Otherwise it returns the next byte.
     */
    public int readByte() {
        synchronized(_syncReadWrite) {
            // Number of written bytes not yet read; for example, write position 9 and read
            // position 4 give 6.
            final long diff = _currentWritePosition + 1 - _currentReadPosition;
            // A negative count returns -3, and ByteBufferInputStream.read then tries again.
            if (diff < 0) {
                return -3;
            }
            
            if (0 == diff) {
                // every byte written has been read: we must wait for the writer
                // thread to catch up.  if _outputThreadExited
                // then it means that we really read EOS.
                if (_outputThreadExited) {
                    return -2; // EOS - end-of-stream
                } else {
                    return -1; // no data available
                }
            }
            
            // The reader has fallen at least a full buffer behind, so it skips to the oldest byte
            // still held. Example: write position 300000 and read position 100 move the read
            // position to 37857.
            if (diff > MAX_BYTES-1) {
                // then we wrapped around  once.
                // _currentReadPosition should be set to the earliest position
                // that exists in the buffer
                _currentReadPosition = _currentWritePosition - MAX_BYTES + 1;
            }
            
            final int index = (int) (_currentReadPosition % MAX_BYTES);
            // we want to advance the _currentReadPosition so that it's ready
            // for next call to readByte()
            // this should be done after index is assigned.
            _currentReadPosition++;
            // Masking gives 0 to 255, so a data byte never collides with the negative status
            // codes.
            return _byteBuffer[index] & 0xFF;
        }
    }
    
    
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPaneCenter = new JScrollPane();
        jTextAreaConsole = new JTextArea();
        bottomPanel = new JPanel();
        jPanelStdInput = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldStdInput = new JTextField();
        bottomBottomPanel = new JPanel();
        jTextFieldBottom = new JTextField();
        jButtonKill = new JButton();
        stopButton = new JButton();
        jButtonAcrRQST = new JButton();
        closeButton = new JButton();
        
        setLayout(new BorderLayout());
        
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        jScrollPaneCenter.setViewportBorder(new LineBorder(new Color(0, 0, 0)));
        jScrollPaneCenter.setFont(new Font("SansSerif", Font.PLAIN, 11));
        // The console area only displays output; user input goes through the separate input field
        // below.
        jTextAreaConsole.setEditable(false);
        jTextAreaConsole.setColumns(80);
        jTextAreaConsole.setRows(10);
        jTextAreaConsole.setFont(new Font("Monospaced", Font.PLAIN, 11));
        jTextAreaConsole.setName("jTextAreaConsole");
        jScrollPaneCenter.setViewportView(jTextAreaConsole);
        
        add(jScrollPaneCenter, "Center");
        
        bottomPanel.setLayout(new GridBagLayout());
        bottomPanel.setFont(new Font("SansSerif", Font.PLAIN, 11));
        jPanelStdInput.setLayout(new GridBagLayout());
        
        jLabel1.setText("Input for ? prompt:  ");
        jLabel1.setToolTipText("Input for ? prompt for solver. Terminate editing with \"return\" or \"enter\" key.");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanelStdInput.add(jLabel1, gridBagConstraints1);
        
        jTextFieldStdInput.setColumns(20);
        jTextFieldStdInput.setFont(new Font("Monospaced", Font.PLAIN, 11));
        jTextFieldStdInput.setName("jTextFieldStdInput");
        jTextFieldStdInput.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jTextFieldStdInputKeyPressed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 1.0;
        jPanelStdInput.add(jTextFieldStdInput, gridBagConstraints2);
        
        
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        bottomPanel.add(jPanelStdInput, gridBagConstraints3);
        
        bottomBottomPanel.setLayout(new GridBagLayout());
        jTextFieldBottom.setEditable(false);
        jTextFieldBottom.setColumns(20);
        jTextFieldBottom.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldBottom.setText("Status: ");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.weightx = 1.0;
        bottomBottomPanel.add(jTextFieldBottom, gridBagConstraints9);
        
        
        jButtonKill.setToolTipText("Terminate running process.");
        jButtonKill.setText("Kill");
        jButtonKill.setName("jButtonKill");
        // The run buttons stay disabled until setProcessStarted enables them; Close stays disabled
        // until setProcessFinished.
        jButtonKill.setEnabled(false);
        jButtonKill.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonKillActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        bottomBottomPanel.add(jButtonKill, gridBagConstraints10);
        
        stopButton.setToolTipText("Stop solver via acrSTOP (skip all SOLVe commands)");
        stopButton.setMnemonic('S');
        stopButton.setText("Stop");
        stopButton.setName("stopButton");
        stopButton.setEnabled(false);
        stopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stopButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        bottomBottomPanel.add(stopButton, gridBagConstraints11);
        
        jButtonAcrRQST.setToolTipText("Request Intermediate Results.");
        jButtonAcrRQST.setText("Dump Soln.");
        jButtonAcrRQST.setEnabled(false);
        jButtonAcrRQST.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAcrRQSTActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        bottomBottomPanel.add(jButtonAcrRQST, gridBagConstraints12);
        
        closeButton.setText("Close");
        closeButton.setName("closeButton");
        closeButton.setEnabled(false);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        bottomBottomPanel.add(closeButton, gridBagConstraints13);
        
        
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.weightx = 1.0;
        bottomPanel.add(bottomBottomPanel, gridBagConstraints14);
        
        
        add(bottomPanel, "South");
        
    }//GEN-END:initComponents
    
    private void jButtonAcrRQSTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAcrRQSTActionPerformed
        showRQSTDialog();
    }//GEN-LAST:event_jButtonAcrRQSTActionPerformed
    
    private void jButtonKillActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonKillActionPerformed
        killIt();
    }//GEN-LAST:event_jButtonKillActionPerformed
    
    private void closeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        // Closes the frame that the runner holds.
        _processRunner.getFrame().closeFrame();
    }//GEN-LAST:event_closeButtonActionPerformed
    
    private void stopButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stopButtonActionPerformed
        stopIt();
    }//GEN-LAST:event_stopButtonActionPerformed
    
    public void killIt() {
        // Asks for confirmation first, and warns the user only when killProcess reports failure.
        int option = JOptionPane.showConfirmDialog(this, "Do you want to kill the run? (Abrupt termination) ? (Yes/No)?", "Yes or No?", JOptionPane.YES_NO_OPTION);
        
        if (option == JOptionPane.YES_OPTION) {
            if (!_processRunner.killProcess()) {
                // there was some problem killing the process.
                JOptionPane.showMessageDialog(this, "Unable to KILL process.", "Process Runner", JOptionPane.WARNING_MESSAGE);
            }
        }
    }
    
    public void showRQSTDialog() {
        _processRunner.showRQSTDialog();
    }
    
    public void stopIt() {
        // Does nothing unless a run is active, as shown by the -1024 value set in
        // setProcessStarted.
        if (-1024 != _exitValue) return;
        
        if (!_processRunner.stopProcess()) {
          // there was some problem stopping the process.
          JOptionPane.showMessageDialog(this, "Unable to stop process.", "Process Runner", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    private void jTextFieldStdInputKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTextFieldStdInputKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // After the run ends, Enter is ignored and the typed text stays in the field.
            if (isProcessFinished()) return;
            
            // The newline completes the line for the reader at the other end of the pipe; getBytes
            // uses the default charset.
            String acrString = jTextFieldStdInput.getText() + "\n";
            jTextFieldStdInput.setText("");
            byte[] bytes = acrString.getBytes();
            try {
                // PipedOutputStream.write waits while the pipe's buffer is full, until the reading
                // side takes data, and it throws IOException if the reading side is closed.
                _poStream.write(bytes);
                _poStream.flush();
            } catch(IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }//GEN-LAST:event_jTextFieldStdInputKeyPressed
    
    private void jTextAreaStdInputKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTextAreaStdInputKeyPressed
        return;
    }//GEN-LAST:event_jTextAreaStdInputKeyPressed
    
    
    private void appendText(String text) {
        // count pending writes so that hasOutputWriterFinished() can tell
        // when all queued text has reached the console.
        synchronized (_syncOutputWriterFinished) {
            // The count is raised before the writer is queued, so its decrement on the event
            // thread can never run first and push the count below zero.
            _pendingWrites++;
        }
        // invokeLater runs the queued writers on the event thread in the order they were queued.
        SwingUtilities.invokeLater(new TextAreaConsoleWriter(text));
        
    }
    
    public TextAreaOutputStream getOutputStream() {
        return _outputStream;
    }
    
    public TextAreaErrorStream getErrorStream() {
        return _errorStream;
    }
    
    
    public InputStream getInputStream() {
        return _inputStream;
    }
    
    
    /**
     * Standard-error side: each write becomes one queued append, decoded with the default charset.
     */
    public class TextAreaErrorStream extends OutputStream {
        public void write(byte[] b) throws IOException {
            write(b, 0, b.length);
        }
        
        public void write(byte[] b, int off, int len) throws IOException {
            
            String text = new String(b, off, len);
            appendText(text);
        }
        
        public void write(int b) throws IOException {
            byte[] buffer = new byte[1];
            buffer[0] = (byte)b;
            String text = new String(buffer);
            appendText(text);
            // error output is not written to the read buffer.
            
        }
    };
    
    
    /**
     * Standard-output side: each write is displayed and also copied into the ring buffer that
     * getReader reads.
     */
    public class TextAreaOutputStream extends OutputStream {
        public void write(byte[] b) throws IOException {
            write(b, 0, b.length);
        }
        
        public void write(byte[] b, int off, int len) throws IOException {
            
            String text = new String(b, off, len);
            appendText(text);
            // The raw bytes, not the decoded text, go into the ring buffer, so readers decode them
            // on their own.
            writeBuffer(b, off, len);
        }
        
        public void write(int b) throws IOException {
            byte[] buffer = new byte[1];
            buffer[0] = (byte)b;
            String text = new String(buffer);
            appendText(text);
            writeBuffer(buffer[0]);
            
        }
    };
    
    
    /**
     * Runs on the event thread; besides appending, it keeps the console to a bounded number of
     * lines.
     */
    public class TextAreaConsoleWriter implements Runnable {
        private String _text = null;
        public TextAreaConsoleWriter(String text) { _text = text; }
        
        public void run() {
            jTextAreaConsole.append(_text);
            
            int lineCount = jTextAreaConsole.getLineCount();
            
            if (288 < lineCount) {
                try {
                    int lineCountEnd =jTextAreaConsole.getLineEndOffset(lineCount-256);
                    if (lineCountEnd >= 0) {
                        jTextAreaConsole.replaceRange("", 0, lineCountEnd);
                    }
                } catch(BadLocationException ble) {
                    ble.printStackTrace();
                }
            }
            // the _text reference should be removed to ensure that the string
            // will be garbage collected
            _text = null;
            // Lowered only after the text is in the area, so hasOutputWriterFinished sees zero
            // only when the console shows everything queued.
            synchronized (_syncOutputWriterFinished) {
                _pendingWrites--;
            }
        }
    }
    
    
    /**
     * Adapts readByte to the InputStream contract, where -1 means end of stream.
     */
    public class ByteBufferInputStream extends InputStream {
        /**
         * Serializes whole read calls; readByte still takes _syncReadWrite for each attempt, so
         * writers can proceed between attempts.
         */
        private Object _sync;
        /**
         * The value this stream returned on its previous read.
         */
        private int _previousInt;
        
        public ByteBufferInputStream() {
            _sync = new Boolean(true);
            // as if the last read found no data: the first read waits for data instead of ending.
            _previousInt = -1;
        }
        public int read() throws IOException {
            synchronized(_sync) {
                int returnInt = -3;
                int i=1;
                // Always retries on -3; on -1 it retries only when the previous result was also
                // -1. So right after a byte has been returned, an empty buffer yields -1 at once,
                // and the next call spins until data or end of stream arrives.
                while ((-3 == returnInt) || ((-1 == returnInt) && (-1 == _previousInt))) {
                    returnInt = readByte();
                    // While spinning, it yields the processor to other threads on every seventh
                    // attempt.
                    if (0 == (i % 7)) {
                        Thread.yield();
                    }
                    i++;
                }
                if (-2 == returnInt) {
                    // EOS has been encountered.
                    returnInt = -1;
                }
                _previousInt = returnInt;
                
                return returnInt;
            }
        }
        public boolean markSupported() {
            return false;
        }
        
        public int available() throws IOException {
            synchronized(_syncReadWrite) {
                // Counts from the oldest byte still held, as readByte() would after skipping
                // overwritten bytes. Example: with write at 299999 and read at 10, start is 37856
                // and 262144 bytes are counted.
                final long start = Math.max(_currentWritePosition-MAX_BYTES+1, _currentReadPosition);
                final long diff = _currentWritePosition + 1 - start;
                
                // if the process has finished and no bytes are left,
                // an IOException is thrown
                if ((isProcessFinished()) && (0 == diff)) {
                    throw new IOException("Process Finished.");
                }
                
                // The count is at most MAX_BYTES, so the cast keeps its value.
                return (int)diff;
            }
        }
        
    }
    
    
    
    
}
