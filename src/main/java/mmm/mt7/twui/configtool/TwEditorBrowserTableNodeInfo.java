package mmm.mt7.twui.configtool;

//---------------------------------------------------------------------------------------------
//	This subclass of TwEditorBrowserNodeInfo represents the Table node type.
//---------------------------------------------------------------------------------------------
class TwEditorBrowserTableNodeInfo extends TwEditorBrowserNodeInfo
{	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserTableNodeInfo(String strName)
	{	super(strName);
	}

	// clone
	//---------------------------------------------------------------------------------------------
	public Object clone()
	{	return new TwEditorBrowserTableNodeInfo(getName());
	}

	// isTable
	//---------------------------------------------------------------------------------------------
	public boolean isTable()
	{	return true;
	}
}
