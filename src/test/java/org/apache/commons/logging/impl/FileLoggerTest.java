/*
 * Each test logs through a FileLogger under its own name, then lines() pulls that logger's entries
 * back out of Test-0.log. The tests check the level tag, time, name-method prefix and message of
 * each entry. Tests that switch a level flag on the shared FileSettings switch it back before they
 * finish.
 */
package org.apache.commons.logging.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FileLogger through the shared FileSettings handler, read back from the log file. The handler is
 * built once per JVM, so the settings are made here before any FileLogger exists.
 */
public class FileLoggerTest
{
 /**
  * nanoTime gives each run a fresh folder, so old files cannot spoil the file count of exactly 2
  * checked below.
  */
 private static final File DIR = new File("target/log-" + System.nanoTime());
 /**
  * Regex for a space, a date with 4-2-2 digits, a time with 2-2-2 digits, and a space, as found
  * between the level tag and the logger name.
  */
 private static final String TIME = " \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2} ";

 @BeforeClass
 public static void settings() throws InterruptedException
 {
  FileSettings.setPath(DIR.getPath());
  FileSettings.setPattern(DIR.getPath() + "/Test-%g.log");
  // the first two loggers are built at once, so two threads open the shared handler together
  Thread other = new Thread(() -> new FileLogger("first"));
  other.start();
  new FileLogger("first");
  // The join makes both constructions finish before any test runs.
  other.join();
 }

 private static List<String> lines(String name) throws IOException
 {
  List<String> found = new ArrayList<String>();
  // The whole shared file is read on each call, so every test needs a logger name used nowhere
  // else.
  List<String> all = Files.readAllLines(new File(DIR, "Test-0.log").toPath());
  for (int i = 0; i < all.size(); i++)
  {
   // a line of the logger, and the stack trace lines that follow it
   if (all.get(i).contains(" " + name + "-"))
   {
    found.add(all.get(i));
    // Any line not starting with "[" counts as part of the entry above, such as a throwable's
    // toString and its "\tat" frames.
    while (i + 1 < all.size() && !all.get(i + 1).startsWith("["))
     found.add(all.get(++i));
   }
  }
  return found;
 }

 @Test
 public void settingsNameTheFolderAndFile() throws IOException
 {
  new FileLogger("settings").info("to the file");
  assertTrue(DIR.isDirectory());
  assertEquals(1, lines("settings").size());
 }

 @Test
 public void firstLoggersAtOnceShareOneHandler()
 {
  // Even with two threads building "first" at once, the logger must hold exactly one handler, the
  // shared one.
  assertArrayEquals(new Handler[] { FileSettings.getHandler() }, Logger.getLogger("first").getHandlers());
  // one log file and its lock file
  assertEquals(2, DIR.list().length);
 }

 @Test
 public void eachLevelWritesOneLine() throws IOException
 {
  Log log = new FileLogger("levels");
  FileSettings.setTraceEnabled(true);
  FileSettings.setDebugEnabled(true);
  log.trace("t");
  log.debug("d");
  log.info("i");
  log.warn("w");
  log.error("e");
  log.fatal("f");
  FileSettings.setTraceEnabled(false);
  FileSettings.setDebugEnabled(false);
  List<String> lines = lines("levels");
  // Both error and fatal are expected to come out as SEVERE.
  String[] expected = { "FINEST", "FINE", "INFO", "WARNING", "SEVERE", "SEVERE" };
  String[] messages = { "t", "d", "i", "w", "e", "f" };
  assertEquals(6, lines.size());
  // A line like "[INFO] <date> <time> levels-eachLevelWritesOneLine i" must match the whole
  // pattern.
  for (int i = 0; i < 6; i++)
   assertTrue(lines.get(i), lines.get(i).matches("\\[" + expected[i] + "\\]" + TIME + "levels-eachLevelWritesOneLine " + messages[i]));
 }

 @Test
 public void throwableGoesOnTheLinesBelow() throws IOException
 {
  Exception ex = new IllegalStateException("boom");
  new FileLogger("thrown").error("failed", ex);
  List<String> lines = lines("thrown");
  assertTrue(lines.get(0).endsWith("thrown-throwableGoesOnTheLinesBelow failed"));
  // The message stays on the first line, and the throwable's toString comes next.
  assertEquals(ex.toString(), lines.get(1));
  assertTrue(lines.get(2).startsWith("\tat "));
 }

 @Test
 public void argumentsFillThePlaceholders() throws IOException
 {
  // The two arguments fill the two placeholders in order, giving "a 1 b x".
  new FileLogger("format").warn("a {} b {}", 1, "x");
  assertTrue(lines("format").get(0).endsWith("format-argumentsFillThePlaceholders a 1 b x"));
 }

 @Test
 public void flagsTurnLevelsOffAndOn() throws IOException
 {
  Log log = new FileLogger("flags");
  // Trace and debug are expected to be off here, since no other test leaves them on.
  log.trace("trace off");
  log.debug("debug off");
  FileSettings.setDebugEnabled(true);
  log.debug("debug on");
  FileSettings.setDebugEnabled(false);
  FileSettings.setWarnEnabled(false);
  log.warn("warn off");
  FileSettings.setWarnEnabled(true);
  log.warn("warn on");
  List<String> lines = lines("flags");
  // Only "debug on" and "warn on" may appear.
  assertEquals(2, lines.size());
  assertTrue(lines.get(0).endsWith("debug on"));
  assertTrue(lines.get(1).endsWith("warn on"));
 }

 @Test
 public void oneNameWritesOnce() throws IOException
 {
  // If a second logger with the same name added another handler, "once" would be written twice.
  new FileLogger("twice");
  new FileLogger("twice").info("once");
  assertEquals(1, lines("twice").size());
 }
}
