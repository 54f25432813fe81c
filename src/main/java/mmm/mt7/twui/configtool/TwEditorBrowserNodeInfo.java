package mmm.mt7.twui.configtool;

//---------------------------------------------------------------------------------------------
//	This class is used to store information about the browser tree nodes.
//---------------------------------------------------------------------------------------------
public class TwEditorBrowserNodeInfo
{	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNodeInfo()
	{	m_strName = m_strOldName = null;
	}

	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNodeInfo(String strName)
	{	m_strName = strName;
		// Both names start equal, so restoreName before any preserveName gives back this name.
		m_strOldName = strName;
	}

	// clone
	//---------------------------------------------------------------------------------------------
	public Object clone()
	{	return new TwEditorBrowserNodeInfo(m_strName);
	}

	// toString
	//---------------------------------------------------------------------------------------------
	public String toString()
	{	return m_strName;
	}

	// getName
	//---------------------------------------------------------------------------------------------
	public String getName()
	{	return m_strName;
	}

	// isGroup
	//---------------------------------------------------------------------------------------------
	public boolean isGroup()
	{	return false;
	}

	// isTable
	//---------------------------------------------------------------------------------------------
	public boolean isTable()
	{	return false;
	}

	// isSection
	//---------------------------------------------------------------------------------------------
	public boolean isSection()
	{	return false;
	}

	// isDatabase
	//---------------------------------------------------------------------------------------------
	public boolean isDatabase()
	{	return false;
	}

	// isDisplay
	//---------------------------------------------------------------------------------------------
	public boolean isDisplay()
	{	return false;
	}

	// canRename
	//---------------------------------------------------------------------------------------------
	public boolean canRename()
	{	if (!isTable() && !isSection() && !isDisplay()) return false;
		// Only table, section and display nodes can be renamed, and only once they have a name.
		// Groups, databases and the unnamed root never can.
		return (m_strName!=null);
	}

	// getToolTip
	//---------------------------------------------------------------------------------------------
	public String getToolTip()
	{	return null;
	}

	// getInformationText : a message for the information area
	//---------------------------------------------------------------------------------------------
	public String getInformationText()
	{	return null;
	}

	// getSortOrder
	//---------------------------------------------------------------------------------------------
	public int getSortOrder()
	{	if (isGroup()) 				return 1;		// Show groups first
		// Lower numbers show first. Table and display instances share 3. A node of no known type,
		// such as the root, answers 0 and so comes before the groups.
		if (isSection()) 			return 2;		// Show subsection next
		if (isTable()) 				return 3;		// Then the table instances
		if (isDisplay()) 			return 3;		// The same for display instances
		if (isDatabase())			return 4;		// Show databases last
		return 0;
	}

	// getOldName - used when a user tries to rename something
	//---------------------------------------------------------------------------------------------
	public String getOldName()
	{	return m_strOldName;
	}

	// preserveName - used when a user tries to rename something
	//---------------------------------------------------------------------------------------------
	public void preserveName()
	{	m_strOldName = m_strName;
	}

	// restoreName - used when a user tries to rename something
	//---------------------------------------------------------------------------------------------
	public void restoreName()
	{	m_strName = m_strOldName;
	}

	// setName - change the name
	//---------------------------------------------------------------------------------------------
	public void setName(String strName)
	{	m_strName = strName;
	}

	// Private data
	//---------------------------------------------------------------------------------------------
	private String 	m_strName;			// The name to display for the node
	/**
	 * preserveName copies the current name here before an edit. restoreName copies it back to undo
	 * a rejected rename.
	 */
	private String	m_strOldName;		// A copy of the name before an edit begins
}
