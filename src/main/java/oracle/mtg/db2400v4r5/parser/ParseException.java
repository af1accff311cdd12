/*
 * Signals a parse failure in one of two forms: a plain message, or the last token consumed plus
 * the token sequences that would have been accepted next. For the second form, getMessage builds a
 * report from those arrays. It echoes the tokens after currentToken and gives their line and
 * column. It then lists each expected sequence by its images and uses add_escapes so that token
 * text prints readably.
 */
package oracle.mtg.db2400v4r5.parser;

public class ParseException extends Exception
{
  protected boolean specialConstructor;

  public Token currentToken;

  public int[][] expectedTokenSequences;

  public String[] tokenImage;

  /**
   * currentToken is the last token consumed and the offending token is its next, so that link must
   * be set before getMessage runs. Each expected sequence holds indexes into tokenImage.
   */
  public ParseException(Token currentTokenVal,
                        int[][] expectedTokenSequencesVal,
                        String[] tokenImageVal)
  {
    super("");
    specialConstructor = true;
    currentToken = currentTokenVal;
    expectedTokenSequences = expectedTokenSequencesVal;
    tokenImage = tokenImageVal;
  }

  public ParseException()
  {
    specialConstructor = false;
  }

  public ParseException(String message) {
    super(message);
    specialConstructor = false;
  }

  /**
   * Only the three-argument constructor sets specialConstructor, so the other two constructors
   * return the plain message. The echo width, maxSize, is the length of the longest expected
   * sequence.
   */
  public String getMessage()
  {
    if (!specialConstructor) {
      return super.getMessage();
    }
    StringBuffer expected = new StringBuffer();
    int maxSize = 0;
    for (int i = 0; i < expectedTokenSequences.length; ++i) {
      if (maxSize < expectedTokenSequences[i].length)
        maxSize = expectedTokenSequences[i].length;
      for (int j = 0; j < expectedTokenSequences[i].length; ++j) {
        expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
      }
      // Kind 0 acts as the terminal kind, here and in the echo loop. A sequence ending in it gets
      // no trailing "...", and any other sequence does.
      if (expectedTokenSequences[i][(expectedTokenSequences[i].length - 1)] != 0)
      {
        expected.append("...");
      }
      expected.append(eol).append("    ");
    }

    String retval = "Encountered \"";
    Token tok = currentToken.next;
    // Echoes up to maxSize tokens from the offending one. With expected sequences of lengths 1 and
    // 3, up to three tokens are shown. The echo stops early, printing tokenImage[0], if a kind-0
    // token comes first.
    for (int i = 0; i < maxSize; ++i) {
      if (i != 0) retval += " ";
      if (tok.kind == 0) {
        retval += tokenImage[0];
        break;
      }
      retval += add_escapes(tok.image);
      tok = tok.next;
    }
    retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn + "." + eol;

    if (expectedTokenSequences.length == 1) {
      retval += "Was expecting:" + eol + "    ";
    }
    else {
      retval += "Was expecting one of:" + eol + "    ";
    }
    retval += expected.toString();
    return retval;
  }

  /**
   * Falls back to "\n" when the line.separator property is unset. The initializer runs after
   * super() and before each constructor body, so it is set before getMessage can be called.
   */
  protected String eol = System.getProperty("line.separator", "\n");

  protected String add_escapes(String str) {
    StringBuffer retval = new StringBuffer();
    for (int i = 0; i < str.length(); ++i) {
      switch (str.charAt(i))
      {
      case '\0':
        break;
      case '\b':
        retval.append("\\b");
        break;
      case '\t':
        retval.append("\\t");
        break;
      case '\n':
        retval.append("\\n");
        break;
      case '\f':
        retval.append("\\f");
        break;
      case '\r':
        retval.append("\\r");
        break;
      case '"':
        retval.append("\\\"");
        break;
      case '\'':
        retval.append("\\'");
        break;
      case '\\':
        retval.append("\\\\");
        break;
      default:
        char ch;
        if (((ch = str.charAt(i)) < ' ') || (ch > '~')) {
          String s = "0000" + Integer.toString(ch, 16);
          retval.append("\\u" + s.substring(s.length() - 4, s.length()));
        }
        else
        {
          retval.append(ch);
        }}
    }
    return retval.toString();
  }
}
