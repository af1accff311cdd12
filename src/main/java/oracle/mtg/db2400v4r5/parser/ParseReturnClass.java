/*
 * Bundles two NamedText values and a Vector of DDL items. The constructor and setDdl store a
 * shallow clone of the Vector, so later additions to the caller's Vector do not show here. getDdl
 * hands back the stored Vector itself, and null stays null.
 */
package oracle.mtg.db2400v4r5.parser;

import java.util.Vector;

public class ParseReturnClass
{
  private NamedText pvt;
  private NamedText pkg;
  private Vector ddl;

  public ParseReturnClass(NamedText inPvt, NamedText inPkg, Vector inDdl)
  {
    pvt = inPvt;
    pkg = inPkg;

    ddl = (inDdl == null ? null : (Vector)inDdl.clone());
  }

  public NamedText getPvt() {
    return pvt;
  }
  public NamedText getPkg() {
    return pkg;
  }
  public Vector getDdl() {
    return ddl;
  }
  public void setPvt(NamedText inPvt) {
    pvt = inPvt;
  }
  public void setPkg(NamedText inPkg) {
    pkg = inPkg;
  }
  public void setDdl(Vector inDdl) { ddl = (inDdl == null ? null : (Vector)inDdl.clone());
  }
}
