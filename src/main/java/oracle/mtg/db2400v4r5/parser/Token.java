package oracle.mtg.db2400v4r5.parser;

/**
 * One token read by the parser: its kind, its text, where it begins and the token after it.
 * Kind 0 marks the end of the input.
 */
public class Token
{
  public int kind;
  public String image;
  public int beginLine;
  public int beginColumn;
  public Token next;
}
