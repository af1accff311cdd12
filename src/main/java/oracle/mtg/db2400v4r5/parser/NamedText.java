package oracle.mtg.db2400v4r5.parser;

/**
 * A named piece of text that the parser returns in a ParseReturnClass.
 */
public class NamedText
{
}
