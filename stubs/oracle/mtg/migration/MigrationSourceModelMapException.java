/* Stand-in for the migration workbench's MigrationSourceModelMapException. */
package oracle.mtg.migration;

public class MigrationSourceModelMapException extends MigrationException
{
  public MigrationSourceModelMapException(String reason)
  {
    super(reason);
  }
}
