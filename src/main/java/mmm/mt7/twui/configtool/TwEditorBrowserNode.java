package mmm.mt7.twui.configtool;

import javax.swing.tree.DefaultMutableTreeNode;

import mmm.mt7.twcommon.TwStatus;
import mmm.mt7.twconfig.TwConfig;
import mmm.mt7.twconfig.TwParamValue;

//---------------------------------------------------------------------------------------------
//	This class is used to store information about the tree in the browser.
//---------------------------------------------------------------------------------------------
public class TwEditorBrowserNode extends DefaultMutableTreeNode
{	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode()
	{	super(null);
		// This node has a null node info, so getNodeInfo returns null for it; getToolTip,
		// getInformationText and the renderer allow for that.
		init();				// Initialize data
	}

	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode(TwEditorBrowserNodeInfo oNodeInfo)
	{	super(oNodeInfo);
		init();				// Initialize data
	}

	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode(TwEditorParamInfo oDatabases, int iTransactionID)
	{	super(new TwEditorBrowserNodeInfo());
		// The root info is a plain TwEditorBrowserNodeInfo with no name. It answers false to every
		// type test and gets sort order 0. getDatabaseInfo(0) must exist.
		init();				// Initialize data

		// Only the first database of the parameter info is added
		add(new TwEditorBrowserNode(oDatabases.getDatabaseInfo(0),iTransactionID));
	}

	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode(TwEditorParamInfoDatabase oDatabase,int iTransactionID)
	{	super(new TwEditorBrowserDatabaseNodeInfo(oDatabase));
		init();				// Initialize data

		// Only database ID 0 gets children: groups, then touch areas with a null table, then one
		// node per instance. This matches the sort order 1, 2, 3. Any other ID gives a database
		// node with no children.
		switch (oDatabase.getID())	// Which database is this?
		{	case 0: addGroups(null,oDatabase);
					addTouchAreas(null,oDatabase,iTransactionID);
					addInstances(oDatabase,iTransactionID);
					break;

			default:
				break;
		}
	}

	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode(String strName,TwEditorParamInfoDatabase oDatabase,int iTransactionID)
	{	super((oDatabase.getID()==0) ? new TwEditorBrowserTableNodeInfo(strName) : new TwEditorBrowserDisplayNodeInfo(strName));
		// An instance node lists every group of the database. Only database 0 also lists the touch
		// areas held under this instance name; its instances are tables (touch screens).
		init();				// Initialize data

		addGroups(null,oDatabase);
		if (oDatabase.getID()==0) addTouchAreas(strName,oDatabase,iTransactionID);
	}

	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode(String strTable,String strName,TwEditorParamInfoDatabase oDatabase)
	{	super(new TwEditorBrowserSectionNodeInfo(strName));
		init();				// Initialize data

		// Because strName is non-null, only groups whose canSubsection() is true are added under
		// the touch area.
		addGroups(strName,oDatabase);		// Subsections of a Touch Area
	}

	// init
	//---------------------------------------------------------------------------------------------
	private void init()
	{	m_oValues = null;
	}

	// clone
	//---------------------------------------------------------------------------------------------
	public Object clone()
	{	TwEditorBrowserNodeInfo	oNodeInfo = (TwEditorBrowserNodeInfo) getNodeInfo().clone();
		// Each info subclass overrides clone, so the copy keeps its node type. The copy starts
		// with m_oValues null, so readParameters must run before its values are asked for.
		TwEditorBrowserNode		oNode = new TwEditorBrowserNode(oNodeInfo);

		// The cached values are not copied; they have to be re-read.

		// Start with this node, and clone all succeeding objects
		if (getChildCount()>0)
		{	for (TwEditorBrowserNode oChild = (TwEditorBrowserNode) getFirstChild(); oChild!=null; oChild = (TwEditorBrowserNode) oChild.getNextSibling())
			{	oNode.add((TwEditorBrowserNode) oChild.clone());
			}
		}
		return oNode;					// Return the new node
	}

	// addInstances
	//---------------------------------------------------------------------------------------------
	private void addInstances(TwEditorParamInfoDatabase oDatabase,int iTransactionID)
	{	int iDatabaseID = oDatabase.getID();
		// A TwStatus from the configuration ends the loop silently. Instances added before the
		// failure stay in the tree.
		try
		{	int iCount = TwConfig.getTransactionInstanceCount(iTransactionID,iDatabaseID);
			for (int iIndex=0; iIndex<iCount; iIndex++)
			{	String strName = TwConfig.getTransactionInstance(iTransactionID,iDatabaseID,iIndex);
				add(new TwEditorBrowserNode(strName,oDatabase,iTransactionID));
			}
		}
		catch (TwStatus e) {}
	}

	// addTouchAreas
	//---------------------------------------------------------------------------------------------
	private void addTouchAreas(String strTable,TwEditorParamInfoDatabase oDatabase,int iTransactionID)
	{	int iDatabaseID = oDatabase.getID();
		// strTable is passed through as given: null from the database node, the instance name from
		// an instance node. A TwStatus keeps the areas added so far.
		try
		{	int iCount = TwConfig.getTransactionTouchAreaCount(iTransactionID,iDatabaseID,strTable);
			for (int iIndex=0; iIndex<iCount; iIndex++)
			{	String strName = TwConfig.getTransactionTouchArea(iTransactionID,iDatabaseID,iIndex,strTable);
				add(new TwEditorBrowserNode(strTable,strName,oDatabase));
			}
		}
		catch (TwStatus e) {}
	}

	// addGroups - add the portion of a group allowed in the table/section
	//---------------------------------------------------------------------------------------------
	private void addGroups(String strName,TwEditorParamInfoDatabase oDatabase)
	{	int iCount = oDatabase.getGroupCount();
		// With strName null every group is added; otherwise only groups that allow subsections.
		// Either way groups keep database order.
		for (int iIndex=0; iIndex<iCount; iIndex++)
		{	TwEditorParamInfoGroup oGroup = oDatabase.getGroupInfo(iIndex);
			if ((strName==null) || oGroup.canSubsection())
			{	add(new TwEditorBrowserNode(new TwEditorBrowserGroupNodeInfo(oGroup)));
			}
		}
	}

	// getNodeInfo
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNodeInfo getNodeInfo()
	{	return (TwEditorBrowserNodeInfo) getUserObject();
	}

	// setUserObject
	//---------------------------------------------------------------------------------------------
	public void setUserObject(Object oObject)
	{	if (oObject==null || !(oObject instanceof String)) super.setUserObject(oObject);
		else getNodeInfo().setName((String) oObject);
	}

	// getMatch
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode getMatch(String strName)
	{	if (getChildCount()==0) return null;		// This one may be a child node

		// Search to see if we have children that have the replacement name
		for (TwEditorBrowserNode oNode = (TwEditorBrowserNode) getFirstChild(); oNode!=null; oNode = (TwEditorBrowserNode) oNode.getNextSibling())
		{	if (strName.equals(oNode.getNodeInfo().getName()))
			{	return oNode;
			}
		}
		// No direct child has this exact name. Deeper descendants are never searched.
		return null;
	}

	// getToolTip : a message for the status bar
	//---------------------------------------------------------------------------------------------
	public String getToolTip()
	{	TwEditorBrowserNodeInfo oNodeInfo = getNodeInfo();
		return (oNodeInfo==null) ? null : oNodeInfo.getToolTip();
	}

	// getInformationText : a message for the information area
	//---------------------------------------------------------------------------------------------
	public String getInformationText()
	{	TwEditorBrowserNodeInfo oNodeInfo = getNodeInfo();
		return (oNodeInfo==null) ? null : oNodeInfo.getInformationText();
	}

	// getTouchScreenNode
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode getTouchScreenNode()
	{	for (TwEditorBrowserNode oNode = this; oNode!=null; oNode = (TwEditorBrowserNode) oNode.getParent())
		{	if (oNode.getNodeInfo().isTable())
			{	return oNode;
			}
		}
		// No table node on the path from this node, itself included, up to the root.
		return null;
	}

	// getTouchScreenName
	//---------------------------------------------------------------------------------------------
	public String getTouchScreenName()
	{	TwEditorBrowserNode oNode = getTouchScreenNode();
		return (oNode==null) ? null : oNode.getName();
	}

	// getName
	//---------------------------------------------------------------------------------------------
	public String getName()
	{	return getNodeInfo().getName();
	}

	// getDatabaseNode
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode getDatabaseNode()
	{	for (TwEditorBrowserNode oNode = this; oNode!=null; oNode = (TwEditorBrowserNode) oNode.getParent())
		{	if (oNode.getNodeInfo().isDatabase())
			{	return oNode;
			}
		}
		return null;
	}

	// getDatabaseName
	//---------------------------------------------------------------------------------------------
	public String getDatabaseName()
	{	TwEditorBrowserNode oNode = getDatabaseNode();
		return (oNode==null) ? null : oNode.getName();
	}

	// getDatabaseInfo
	//---------------------------------------------------------------------------------------------
	public TwEditorParamInfoDatabase getDatabaseInfo()
	{	TwEditorBrowserNode oNode = getDatabaseNode();
		if (oNode==null) return null;

		TwEditorBrowserDatabaseNodeInfo oNodeInfo = (TwEditorBrowserDatabaseNodeInfo) oNode.getNodeInfo();
		return oNodeInfo.getDatabaseInfo();
	}

	// getDatabaseID
	//---------------------------------------------------------------------------------------------
	public int getDatabaseID()
	{	TwEditorParamInfoDatabase oDatabase = getDatabaseInfo();
		// -1 means the node has no database ancestor.
		return (oDatabase==null) ? -1 : oDatabase.getID();
	}

	// getInstanceNode
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode getInstanceNode()
	{	for (TwEditorBrowserNode oNode = this; oNode!=null; oNode = (TwEditorBrowserNode) oNode.getParent())
		{	if (oNode.getNodeInfo().isTable())			// Table instance?
			{	return oNode;
			}
			// The nearest table or display node counts as the instance. Its name is what
			// readParameters and the write methods pass to TwConfig.
			if (oNode.getNodeInfo().isDisplay())		// Display instance?
			{	return oNode;
			}
		}
		return null;
	}

	// getInstanceName
	//---------------------------------------------------------------------------------------------
	public String getInstanceName()
	{	TwEditorBrowserNode oNode = getInstanceNode();
		return (oNode==null) ? null : oNode.getName();
	}

	// getTouchAreaNode
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode getTouchAreaNode()
	{	for (TwEditorBrowserNode oNode = this; oNode!=null; oNode = (TwEditorBrowserNode) oNode.getParent())
		{	if (oNode.getNodeInfo().isSection())
			{	return oNode;
			}
		}
		return null;
	}

	// getTouchAreaName
	//---------------------------------------------------------------------------------------------
	public String getTouchAreaName()
	{	TwEditorBrowserNode oNode = getTouchAreaNode();
		return (oNode==null) ? null : oNode.getName();
	}

	// getGroupNode
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserNode getGroupNode()
	{	for (TwEditorBrowserNode oNode = this; oNode!=null; oNode = (TwEditorBrowserNode) oNode.getParent())
		{	if (oNode.getNodeInfo().isGroup())
			{	return oNode;
			}
		}
		return null;
	}

	// getGroupName
	//---------------------------------------------------------------------------------------------
	public String getGroupName()
	{	TwEditorBrowserNode oNode = getGroupNode();
		return (oNode==null) ? null : oNode.getName();
	}

	// getGroupInfo
	//---------------------------------------------------------------------------------------------
	public TwEditorParamInfoGroup getGroupInfo()
	{	TwEditorBrowserNode oNode = getGroupNode();
		return (oNode==null) ? null : ((TwEditorBrowserGroupNodeInfo) oNode.getNodeInfo()).getGroupInfo();
	}

	// canAcceptGroup - make sure the group is in the database
	//---------------------------------------------------------------------------------------------
	public boolean canAcceptGroup(TwEditorBrowserGroupNodeInfo oNodeInfo)
	{	TwEditorParamInfoGroup oGroupInfo = oNodeInfo.getGroupInfo();

		// Is this group known inside the database?
		TwEditorBrowserNode oNode = getDatabaseNode();
		// A node outside any database accepts no group.
		if (oNode==null) return false;
		TwEditorBrowserDatabaseNodeInfo oDatabaseNodeInfo = (TwEditorBrowserDatabaseNodeInfo) oNode.getNodeInfo();

		// Search the database to see which groups it has defined, comparing with ours.
		TwEditorParamInfoDatabase oDatabase = oDatabaseNodeInfo.getDatabaseInfo();
		// A group is accepted if isSameAs matches any group defined by the database.
		int iCount = oDatabase.getGroupCount();
		for (int iIndex=0; iIndex<iCount; iIndex++)
		{	if (oDatabase.getGroupInfo(iIndex).isSameAs(oGroupInfo)) return true;
		}
		return false;					// We could not locate the group
	}

	// isGroup
	//---------------------------------------------------------------------------------------------
	public boolean isGroup()
	{	return getNodeInfo().isGroup();
	}

	// getParameterValue - return the cached parameter value
	//---------------------------------------------------------------------------------------------
	public TwParamValue getParameterValue(int iIndex)
	{	return ((iIndex<0) || (m_oValues==null) || (iIndex>=m_oValues.length)) ? null : m_oValues[iIndex];
	}

	// readParameters - reads the valid parameters according to group
	//---------------------------------------------------------------------------------------------
	public void readParameters(int iTransactionID)
	{	if (!isGroup()) return;			// Must be a group

		// Get the node whose values we want to display
		TwEditorBrowserGroupNodeInfo oNodeInfo = (TwEditorBrowserGroupNodeInfo) getNodeInfo();
		TwEditorParamInfoGroup oGroup = oNodeInfo.getGroupInfo();

		// Either name is null when the group has no such ancestor. So a group directly under an
		// instance reads with a null touch area.
		String strTouchScreenName = getInstanceName();
		String strTouchAreaName = getTouchAreaName();
		int iTotal = oGroup.getParameterCount();
		// The cache is replaced on every call, one slot per group parameter in getParameterID
		// order. A slot stays null when its read throws TwStatus. A group with no parameters gets
		// an empty array.
		m_oValues = new TwParamValue[iTotal];
		if (m_oValues==null) return;

		for (int iIndex=0; iIndex<iTotal; iIndex++)
		{	try
			{	m_oValues[iIndex] = TwConfig.readTransactionParam(iTransactionID,
																  oGroup.getParameterID(iIndex),
																  strTouchScreenName,strTouchAreaName);
			}
			catch (TwStatus e) {}
		}
	}

	// getParamValue - return the cached parameter value
	//---------------------------------------------------------------------------------------------
	public TwParamValue getParamValue(int iIndex)
	{	if (m_oValues==null) return null;
		// Gives null for an index outside the cache, before any read, and for a slot whose read
		// failed.
		return (iIndex<0 || iIndex>=m_oValues.length) ? null : m_oValues[iIndex];
	}

	// getValue - return the cached string value of the parameter
	//---------------------------------------------------------------------------------------------
	public String getValue(int iIndex)
	{	if (m_oValues==null) return null;
		// Like getParamValue, a slot whose read failed gives null.
		return (iIndex<0 || iIndex>=m_oValues.length || m_oValues[iIndex]==null) ? null : m_oValues[iIndex].getStringValue();
	}

	// getValues - return the values associated with this group entry
	//---------------------------------------------------------------------------------------------
	public TwParamValue[] getValues()
	{	return m_oValues;
	}

	// resetValue - reset the value of a parameter to the factory value
	//---------------------------------------------------------------------------------------------
	public void resetValue(int iTransactionID,int iIndex)
	{	if (m_oValues==null) return;
		// Does nothing until readParameters has filled the cache, or for an index outside it.
		if (iIndex<0 || iIndex>=m_oValues.length) return;

		// Get the node whose values we want to display
		TwEditorBrowserGroupNodeInfo oNodeInfo = (TwEditorBrowserGroupNodeInfo) getNodeInfo();
		TwEditorParamInfoGroup oGroupInfo = oNodeInfo.getGroupInfo();
		int iParamID = oGroupInfo.getParameterID(iIndex);

		// The read after the reset makes the cache show what TwConfig now holds. If either call
		// throws, the cached entry keeps its old value.
		try
		{	TwConfig.resetTransactionParam(iTransactionID,
										   iParamID,getInstanceName(),getTouchAreaName());
			m_oValues[iIndex] = TwConfig.readTransactionParam(iTransactionID,
															  iParamID,getInstanceName(),getTouchAreaName());
		}
		catch (TwStatus e) {}
	}

	// setValue - update the value of a parameter
	//---------------------------------------------------------------------------------------------
	public void setValue(int iTransactionID,int iIndex,String strValue)
	{	if (m_oValues==null) return;
		if (iIndex<0 || iIndex>=m_oValues.length) return;

		// Get the node whose values we want to display
		TwEditorBrowserGroupNodeInfo oNodeInfo = (TwEditorBrowserGroupNodeInfo) getNodeInfo();
		TwEditorParamInfoGroup oGroupInfo = oNodeInfo.getGroupInfo();
		// Cache slot iIndex and getParameterID(iIndex) name the same parameter, because
		// readParameters filled them in that order.
		int iParamID = oGroupInfo.getParameterID(iIndex);

		try
		{	TwParamValue oValue = m_oValues[iIndex];
			// When the slot's read failed, or setStringValue returns false, nothing is written. The
			// read-back still runs and replaces the cached entry with TwConfig's value.
			if ((oValue!=null) && oValue.setStringValue(strValue))
			{	TwConfig.writeTransactionParam(iTransactionID,
											   iParamID,getInstanceName(),getTouchAreaName(),oValue);
			}
			// now read back the change
			m_oValues[iIndex] = TwConfig.readTransactionParam(iTransactionID,
															  iParamID,getInstanceName(),getTouchAreaName());
		}
		catch (TwStatus e) {}
	}

	// Private data
	//---------------------------------------------------------------------------------------------
	private TwParamValue[] m_oValues;	// Cached values of a Group parameter node
}
