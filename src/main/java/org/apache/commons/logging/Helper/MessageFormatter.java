package org.apache.commons.logging.Helper;

/**
 * Fills the {} placeholders of a log message with its arguments, from left to right.
 */
public class MessageFormatter
{
 public static String basicArrayFormat(String message, Object[] args)
 {
  if (message == null || args == null || args.length == 0)
   return message;
  StringBuilder sb = new StringBuilder();
  int from = 0;
  for (Object arg : args)
  {
   int at = message.indexOf("{}", from);
   if (at < 0)
    break;
   sb.append(message, from, at).append(String.valueOf(arg));
   from = at + 2;
  }
  return sb.append(message, from, message.length()).toString();
 }
}
