/* Stand-in for the workbench's log listener interface. */
package oracle.mtg.migration;

public interface LogViewer
{
  void viewLogEntry(int logType, int status, int rowNum, String object, String objectType,
                    int msgNumber, int msgType, String msg, int timestamp, Object extraData);
}
