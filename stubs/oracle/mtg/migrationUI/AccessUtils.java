/* Stand-in for the workbench's accessibility helpers. */
package oracle.mtg.migrationUI;

import javax.swing.JLabel;

public class AccessUtils
{
  /** Turns an '&' in the label's text into the label's mnemonic: "&Parse" shows "Parse" with P. */
  public static void processMnemonic(JLabel label)
  {
    String text = label.getText();
    int amp = text.indexOf('&');
    if (amp < 0 || amp == text.length() - 1)
      return;
    label.setText(text.substring(0, amp) + text.substring(amp + 1));
    label.setDisplayedMnemonic(text.charAt(amp + 1));
  }
}
