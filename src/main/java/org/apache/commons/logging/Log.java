/*
 * Declares the logging contract: six levels (trace, debug, info, warn, error, fatal), each with a
 * plain message, a message plus Throwable, and a varargs form whose extra arguments are formatted
 * into the message.
 */
package org.apache.commons.logging;

public interface Log
{
 void debug(Object message);                             
 void debug(Object message, Throwable t);
 void debug(String message, Object... o);
 void error(Object message);
 void error(Object message, Throwable t);
 void error(Object message, Object... o);
 void fatal(Object message);
 void fatal(Object message, Throwable t);
 void fatal(Object message, Object... o);
 void info(Object message);
 void info(Object message, Throwable t);
 void info(Object message, Object... o);
 
	/**
	 * One check per level lets callers skip building a costly message when that level would be
	 * dropped.
	 */
	boolean isDebugEnabled();
	boolean isErrorEnabled();
	boolean isFatalEnabled();
	boolean isInfoEnabled();
	boolean isTraceEnabled();
	boolean isWarnEnabled();
  
 void trace(Object message);                             
 void trace(Object message, Throwable t);  
 void trace(String message, Object... o);
 void warn(Object message); 
 void warn(Object message, Throwable t); 
 void warn(Object message, Object... o);
}
