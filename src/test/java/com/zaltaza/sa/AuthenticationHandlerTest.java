/*
 * Tests the plugin end to end on the stub server: each test feeds scripted lines through System.in
 * to Bukkit.main and checks what reached System.out. A line joins, moves or quits a player, or
 * runs a slash command as the named player, or as the console when no name leads. play clears
 * config.yml once per call, so saved codes carry across the runs of one call but not between
 * tests.
 */
package com.zaltaza.sa;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class AuthenticationHandlerTest {

	static final File CONFIG = new File("plugins/Security/config.yml");
	static final String STAFF = "join Ann sa.login sa.create\nAnn /screate 1\n";

	static String play(String... runs) {
		CONFIG.delete();
		CONFIG.deleteOnExit();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			for (String lines : runs) {
				System.setIn(new ByteArrayInputStream(lines.getBytes()));
				// Each run builds a new server and plugin, so only what the plugin saved to
				// config.yml links one run to the next.
				Bukkit.main(null);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return printed.toString();
	}

	@Test
	public void loads() {
		assertEquals("[Security] Staff Authentication has successfully loaded.\n", play(""));
		assertTrue(CONFIG.exists());
	}

	@Test
	public void createsCodeOnce() {
		assertTrue(play("join Sam sa.see\nSam /screate 1\n/screate 1\njoin Ann sa.create\nAnn /screate\nAnn /screate 1\nAnn /screate 2")
				.matches("(?s).*Sam: No permission.\nCONSOLE: Players only.\nAnn: Give a code.\nAnn: Code set to 1.\nSam: Ann set a code.\nAnn: .*You already have .*"));
	}

	@Test
	public void logsIn() {
		assertTrue(play(STAFF + "join Sam sa.see\nSam /slogin 1\n/slogin 1\nAnn /slogin 2\nAnn /slogin\nAnn /slogin 1").endsWith("Sam: No permission.\n"
				+ "CONSOLE: Players only.\nAnn: Wrong code.\nSam: Ann tried 2.\nAnn: Give a code.\nSam: Ann gave no code.\nAnn: Logged in.\nSam: Ann logged in.\n"));
	}

	@Test
	public void remindsStaffOnJoin() {
		assertTrue(play("join Ann sa.login\njoin Bob").endsWith("loaded.\nAnn: Use /slogin <code>.\n"));
	}

	@Test
	public void locksMovementUntilLogin() {
		// Ann's code is saved in the first run; the second run, a fresh server, locks her until
		// /slogin, and after a rejoin without sa.login she moves freely.
		assertTrue(play(STAFF + "Ann /slogin 1\nquit Ann", "join Ann sa.login\nmove Ann\nAnn /slogin 1\nmove Ann\nquit Ann\njoin Ann\nmove Ann").endsWith("Ann cannot move\nAnn: Logged in.\nAnn moved\nAnn moved\n"));
	}

	@Test
	public void staysUnlockedAfterAnotherCode() {
		assertTrue(play(STAFF + "Ann /slogin 1\njoin Bob sa.create\nBob /screate 2\nmove Ann").endsWith("Ann moved\n"));
	}
}
