/*
 * Points FileSettings at a folder and file pattern before the first FileLogger is built. It then
 * logs at info, warn (with placeholders) and error (with an exception), turns debug on, logs once
 * more, and prints the log file line by line.
 */
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.impl.FileLogger;
import org.apache.commons.logging.impl.FileSettings;

/**
 * Logs a few lines to target/example-log and prints the file they went to.
 */
public class Example
{
 public static void main(String[] args) throws Exception
 {
  FileSettings.setPath("target/example-log");
  FileSettings.setPattern("target/example-log/Example-%g.log");
  Log log = new FileLogger("example");
  log.info("started");
  log.warn("{} of {} files left", 1, 5);
  log.error("could not read", new IllegalStateException("no such file"));
  FileSettings.setDebugEnabled(true);
  log.debug("debug is on");

  // This is the pattern from above with %g replaced by 0.
  String file = "target/example-log/Example-0.log";
  System.out.println(file + ":");
  for (String line : Files.readAllLines(Paths.get(file)))
   System.out.println(line);
 }
}
