package ru.solberen.puzzles;

import org.junit.After;
import org.junit.Before;

/** Tests that begin at the board: the game started against the stand-in, the start screen's Ok tapped. */
public abstract class BoardTest {
    Host host;
    MainActivity a;

    @Before
    public void startAtTheBoard() throws Exception {
        host = new Host();
        a = host.start();
        host.tap(400, 240);
    }

    @After
    public void stopServer() {
        host.server.stop();
    }
}
