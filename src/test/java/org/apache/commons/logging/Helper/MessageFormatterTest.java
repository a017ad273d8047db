/*
 * Checks how basicArrayFormat fills placeholders. Arguments fill {} in order and null prints as
 * "null". Extra placeholders or extra arguments are left unused.
 */
package org.apache.commons.logging.Helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The placeholder rules of basicArrayFormat.
 */
public class MessageFormatterTest
{
 @Test
 public void placeholders()
 {
  assertEquals("a 1 b null c", MessageFormatter.basicArrayFormat("a {} b {} c", new Object[] { 1, null }));
  assertEquals("a x b {}", MessageFormatter.basicArrayFormat("a {} b {}", new Object[] { "x" }));
  assertEquals("a x", MessageFormatter.basicArrayFormat("a {}", new Object[] { "x", "y" }));
  assertEquals("plain", MessageFormatter.basicArrayFormat("plain", new Object[] { "x" }));
  // A null argument array and an empty one both return the message untouched.
  assertEquals("a {}", MessageFormatter.basicArrayFormat("a {}", null));
  assertEquals("a {}", MessageFormatter.basicArrayFormat("a {}", new Object[0]));
 }
}
