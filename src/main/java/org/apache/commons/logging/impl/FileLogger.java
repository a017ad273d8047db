/*
 * Implements Log on top of java.util.logging, writing through one file handler shared by every
 * instance. A FileLogger is bound to a name; getLogger lazily fetches the JUL logger of that name,
 * opens it to every level and attaches the handler from FileSettings. Each public method first
 * checks the matching static flag in FileSettings, turns the message into text, and hands it to
 * log, which records the calling method's name as the source. Debug maps to FINE, trace to FINEST,
 * info to INFO, warn to WARNING, and both error and fatal to SEVERE.
 */
package org.apache.commons.logging.impl;

import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Helper.MessageFormatter;
import org.apache.commons.logging.Log;

public class FileLogger implements Log
{
 /**
  * The same JUL instance that any other FileLogger with this name receives, since Logger.getLogger
  * returns one logger per name.
  */
 protected Logger logger;
 protected String name;

 public Logger getLogger()
 {
  if (logger == null)
  {
   logger = Logger.getLogger(name);
   // With Level.ALL the on/off choice rests on the FileSettings flags rather than on the JUL
   // logger's own level.
   logger.setLevel(Level.ALL);

   // Null when the file could not be opened; no handler is attached then, and this instance will
   // not try again because logger is already set.
   FileHandler handler = FileSettings.getHandler();
   if (handler != null)
   {
    // Logger.getLogger returns the same instance for the same name, so a second FileLogger with
    // that name would add the handler again. The check stops each line from being written twice,
    // and the lock keeps two threads from both passing it.
    synchronized (logger)
    {
     if (!HandlerVarmi(logger.getHandlers(), handler))
      logger.addHandler(handler);
    }
   }
  }
  return logger;
 }

 /**
  * Matches by class name, not identity, so any attached handler of the same class as the shared
  * one counts as present; a FileHandler added elsewhere would keep the shared one from being
  * added.
  */
 private boolean HandlerVarmi(Handler[] arr, Handler handler)
 {
  for (Handler item : arr)
   if (item.getClass().getName().equals(handler.getClass().getName()))
    return true;
  return false;
 }

 public FileLogger(String name)
 {
  this.name = name;
  // Fetching here attaches the file handler when the FileLogger is created rather than at its
  // first log call.
  this.logger = getLogger();
 }

 protected void log(Level level, String msg, Throwable ex)
 {
  // Goes through getLogger rather than the field so a null field is filled first.
  Logger logger = getLogger();
  // Checked before the stack walk so a dropped record costs no Throwable creation.
  if (logger.isLoggable(level))
  {
   StackTraceElement[] locations = new Throwable().getStackTrace();
   // Stays "unknown" when the stack is too short to reach the caller, as when the VM omits frames.
   String method = "unknown";
   // index 2 is the caller of the public logging method
   if ((locations != null) && (locations.length > 2))
   {
    StackTraceElement caller = locations[2];
    method = caller.getMethodName();
   }
   if (ex == null)
    logger.logp(level, name, method, msg);
   else
    logger.logp(level, name, method, msg, ex);
  }
 }

 public void debug(Object message)
 {
  if (isDebugEnabled())
   log(Level.FINE, String.valueOf(message), null);
 }

 public void debug(Object message, Throwable t)
 {
  if (isDebugEnabled())
   log(Level.FINE, String.valueOf(message), t);
 }

 public void debug(String message, Object... o)
 {
  if (isDebugEnabled())
   log(Level.FINE, MessageFormatter.basicArrayFormat(message, o), null);
 }

 public void error(Object message)
 {
  if (isErrorEnabled())
   log(Level.SEVERE, String.valueOf(message), null);
 }

 public void error(Object message, Throwable t)
 {
  if (isErrorEnabled())
   log(Level.SEVERE, String.valueOf(message), t);
 }

 public void error(Object message, Object... o)
 {
  if (isErrorEnabled())
   log(Level.SEVERE, MessageFormatter.basicArrayFormat(String.valueOf(message), o), null);
 }

 /**
  * fatal shares SEVERE with error but is gated by its own flag, so either one can be silenced
  * alone.
  */
 public void fatal(Object message)
 {
  if (isFatalEnabled())
   log(Level.SEVERE, String.valueOf(message), null);
 }

 public void fatal(Object message, Throwable t)
 {
  if (isFatalEnabled())
   log(Level.SEVERE, String.valueOf(message), t);
 }

 public void fatal(Object message, Object... o)
 {
  if (isFatalEnabled())
   log(Level.SEVERE, MessageFormatter.basicArrayFormat(String.valueOf(message), o), null);
 }

 public void info(Object message)
 {
  if (isInfoEnabled())
   log(Level.INFO, String.valueOf(message), null);
 }

 public void info(Object message, Throwable t)
 {
  if (isInfoEnabled())
   log(Level.INFO, String.valueOf(message), t);
 }

 public void info(Object message, Object... o)
 {
  if (isInfoEnabled())
   log(Level.INFO, MessageFormatter.basicArrayFormat(String.valueOf(message), o), null);
 }

 /**
  * Read from FileSettings on every call, so a flag change there affects all FileLogger instances
  * at once, including ones already created.
  */
 public boolean isDebugEnabled()
 {
  return FileSettings.isDebugEnabled();
 }

 public boolean isErrorEnabled()
 {
  return FileSettings.isErrorEnabled();
 }

 public boolean isFatalEnabled()
 {
  return FileSettings.isFatalEnabled();
 }

 public boolean isInfoEnabled()
 {
  return FileSettings.isInfoEnabled();
 }

 public boolean isTraceEnabled()
 {
  return FileSettings.isTraceEnabled();
 }

 public boolean isWarnEnabled()
 {
  return FileSettings.isWarnEnabled();
 }

 public void trace(Object message)
 {
  if (isTraceEnabled())
   log(Level.FINEST, String.valueOf(message), null);
 }

 public void trace(Object message, Throwable t)
 {
  if (isTraceEnabled())
   log(Level.FINEST, String.valueOf(message), t);
 }

 public void trace(String message, Object... o)
 {
  if (isTraceEnabled())
   log(Level.FINEST, MessageFormatter.basicArrayFormat(String.valueOf(message), o), null);
 }

 public void warn(Object message)
 {
  if (isWarnEnabled())
   log(Level.WARNING, String.valueOf(message), null);
 }

 public void warn(Object message, Throwable t)
 {
  if (isWarnEnabled())
   log(Level.WARNING, String.valueOf(message), t);
 }

 public void warn(Object message, Object... o)
 {
  if (isWarnEnabled())
   log(Level.WARNING, MessageFormatter.basicArrayFormat(String.valueOf(message), o), null);
 }

}
