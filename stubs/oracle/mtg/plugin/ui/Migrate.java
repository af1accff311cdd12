/* Stand-in for the workbench's data migration dialog, handed to the plug-in's table loaders. */
package oracle.mtg.plugin.ui;

public interface Migrate
{
}
