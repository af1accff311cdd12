/* Stand-in for the workbench's logging service: prints each entry and hands it to the viewers. */
package oracle.mtg.migrationServer;

import java.util.Enumeration;
import java.util.Vector;

import oracle.mtg.migration.LogViewer;

public class LoggingImpl
{
  public static final int ERROR = 0;
  public static final int INFO = 1;
  public static final int DEBUG = 2;
  private static final String[] LABELS = {"ERROR", "INFO", "DEBUG"};

  private Vector m_viewers = new Vector();

  public void registerLogViewer(LogViewer viewer)
  {
    m_viewers.addElement(viewer);
  }

  public void writeErrorLog(String msg, int status, int rowNum, String objectType, int objectId)
  {
    _log(ERROR, status, rowNum, objectType, objectId, msg);
  }

  public void writeInfoLog(String msg, int status, int msgType, int rowNum, String objectType,
                           int objectId)
  {
    _log(INFO, status, rowNum, objectType, objectId, msg);
  }

  public void writeDebugLog(String msg, int status, int rowNum, String objectType, int objectId)
  {
    _log(DEBUG, status, rowNum, objectType, objectId, msg);
  }

  /** Entries are not kept, so there is nothing to remove for a phase. */
  public void deleteCapturePhaseLogs(int projectId)
  {
  }

  public void deleteCreatePhaseLogs(int projectId)
  {
  }

  public void deleteMigrationPhaseLogs(int projectId)
  {
  }

  private void _log(int logType, int status, int rowNum, String objectType, int objectId,
                    String msg)
  {
    System.out.println(LABELS[logType] + ": " + msg);
    int now = (int)(System.currentTimeMillis() / 1000);
    for (Enumeration e = m_viewers.elements(); e.hasMoreElements(); )
      ((LogViewer)e.nextElement()).viewLogEntry(logType, status, rowNum, null, objectType,
                                                objectId, logType, msg, now, null);
  }
}
