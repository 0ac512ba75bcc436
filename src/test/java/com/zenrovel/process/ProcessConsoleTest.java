package com.zenrovel.process;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The console's buffer of the solver's standard output, as its input stream reads it back.
 */
public class ProcessConsoleTest {

    @Test
    public void standardOutputIsReadBackAsWritten() throws Exception {
        ProcessConsole console = new ProcessConsole(null);
        ProcessConsole.ByteBufferInputStream in = console.new ByteBufferInputStream();
        console.getOutputStream().write(new byte[] { 'a', (byte) 0xFF, 'b' });
        assertEquals(3, in.available());
        assertEquals('a', in.read());
        assertEquals(0xFF, in.read());
        assertEquals('b', in.read());
        assertEquals(0, in.available());
    }
}
