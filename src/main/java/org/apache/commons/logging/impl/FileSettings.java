/*
 * Holds process-wide logging settings in static fields and builds the single FileHandler that
 * every FileLogger writes through. The level flags are read on each logging call, so their setters
 * take effect at once. Path, pattern, size, count and append are read only when getHandler first
 * builds the handler, so they must be set before the first FileLogger is created. Unset numeric
 * and string settings fall back to defaults in their getters.
 */
package org.apache.commons.logging.impl;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

public class FileSettings
{
 private static boolean Append = false;
 private static boolean DebugEnabled = false;
 private static boolean ErrorEnabled = true;
 private static boolean FatalEnabled = true;
 /**
  * -1 marks unset; the getters then supply 5, and setting -1 again restores that default.
  */
 private static int FileCount = -1;
 private static int FileMB = -1;
 private static boolean InfoEnabled = true;
 private static String Path = null;
 private static String Pattern = null;
 private static boolean TraceEnabled = false;
 private static boolean WarnEnabled = true;
 private static FileHandler handler = null;

 /**
  * synchronized so concurrent first calls build only one handler. After an IOException the stack
  * trace is printed and null returned with handler still null, so the next call tries again.
  */
 public static synchronized FileHandler getHandler()
 {
  if (handler == null)
  {
   // Creates the directory named by Path, while the file names come from Pattern, so the two must
   // point to the same place, as the defaults log and ./log/Log-%g.log do.
   File file = new File(getPath());
   if (!file.exists())
    file.mkdirs();

   try
   {
    // The size limit is in decimal megabytes: the default 5 gives 5,000,000 bytes per file, and
    // with the default count of 5 JUL rotates through Log-0.log to Log-4.log, %g being the
    // generation number.
    handler = new FileHandler(getPattern(), getFileMB() * (1000 * 1000), getFileCount(), isAppend());
   }
   catch (IOException e)
   {
    e.printStackTrace();
   }

   if (handler == null)
    return null;

   handler.setFormatter(new SimpleFormatter()
   {
    public String format(LogRecord record)
    {
     String source;
     // Falls back to the logger name only when no source class is known; records from FileLogger
     // always carry one.
     if (record.getSourceClassName() != null)
     {
      source = record.getSourceClassName();
      if (record.getSourceMethodName() != null)
       source = source + "-" + record.getSourceMethodName();
     }
     else
     {
      source = record.getLoggerName();
     }
     String message = formatMessage(record);
     String throwable = "";

     if (record.getThrown() != null)
     {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      pw.println();
      record.getThrown().printStackTrace(pw);
      pw.close();
      throwable = sw.toString();
     }

     // Produces one line: level in brackets, ISO date (%tF), 24-hour time (%tT), source and
     // message, then any stack trace on the following lines, ending with the platform line
     // separator.
     return String.format("[%4$s] %1$tF %1$tT %2$s %5$s%6$s%n", 
                          new Date(record.getMillis()), source, record.getLoggerName(), record.getLevel()
      .getLocalizedName(), message, throwable);
    }
   });
  }
  return handler;
 }


 public static void setAppend(boolean append)
 {
  Append = append;
 }

 public static void setPattern(String pattern)
 {
  Pattern = pattern;
 }

 public static void setPath(String path)
 {
  Path = path;
 }

 public static void setFileMB(int fileMB)
 {
  FileMB = fileMB;
 }

 public static void setFileCount(int fileCount)
 {
  FileCount = fileCount;
 }

 public static void setDebugEnabled(boolean debugEnabled)
 {
  DebugEnabled = debugEnabled;
 }

 public static void setErrorEnabled(boolean errorEnabled)
 {
  ErrorEnabled = errorEnabled;
 }

 public static void setFatalEnabled(boolean fatalEnabled)
 {
  FatalEnabled = fatalEnabled;
 }

 public static void setInfoEnabled(boolean infoEnabled)
 {
  InfoEnabled = infoEnabled;
 }

 public static void setTraceEnabled(boolean traceEnabled)
 {
  TraceEnabled = traceEnabled;
 }

 public static void setWarnEnabled(boolean warnEnabled)
 {
  WarnEnabled = warnEnabled;
 }

 public static String getPattern()
 {
  // The default writes under ./log relative to the working directory, matching getPath's default.
  return Pattern == null ? "./log/Log-%g.log" : Pattern;
 }

 public static String getPath()
 {
  return Path == null ? "log" : Path;
 }

 public static int getFileMB()
 {
  return FileMB == -1 ? 5 : FileMB;
 }

 public static int getFileCount()
 {
  return FileCount == -1 ? 5 : FileCount;
 }

 public static boolean isAppend()
 {
  return Append;
 }

 public static boolean isDebugEnabled()
 {
  return DebugEnabled;
 }

 public static boolean isErrorEnabled()
 {
  return ErrorEnabled;
 }

 public static boolean isFatalEnabled()
 {
  return FatalEnabled;
 }

 public static boolean isInfoEnabled()
 {
  return InfoEnabled;
 }

 public static boolean isTraceEnabled()
 {
  return TraceEnabled;
 }

 public static boolean isWarnEnabled()
 {
  return WarnEnabled;
 }
}
