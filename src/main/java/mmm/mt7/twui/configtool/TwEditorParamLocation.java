package mmm.mt7.twui.configtool;

/**
* Parameter location within a database.
**/

class TwEditorParamLocation {
    /** Index to group list of the database (not group ID). **/
    public int group;
    /** Index to parameter list of the group (not parameter ID). **/
    public int parameter;

    /**
    * Constructs a new parameter location object.
    * @param nGroup group index
    * @param nParameter parameter index
    **/

    public TwEditorParamLocation(int nGroup, int nParameter) {
        // Both values are positions in the name-sorted arrays, so they can be passed straight to
        // getGroupInfo() and getParameterID().
        group     = nGroup;
        parameter = nParameter;
    }
}
