package mmm.mt7.twui.configtool;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Objects;

import javax.swing.JComponent;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;
import mmm.mt7.twconfig.TwParamValue;

//---------------------------------------------------------------------------------------------
// This class is responsible for copy & paste support within the browser panel
//---------------------------------------------------------------------------------------------
class TwEditorBrowserTransferHandler extends TwClipboardHandler
{	public TwEditorBrowserTransferHandler(JComponent oComponent)
	{	super(oComponent);
	}

	// getSourceActions - we only allow copy operations (no move/cut)
	//---------------------------------------------------------------------------------------------
	public int getSourceActions(JComponent oComponent)
	{	return COPY;
	}

	// canImport - decide if possible to import this data
	//---------------------------------------------------------------------------------------------
	public boolean canImport(JComponent oComponent,DataFlavor[] oFlavors)
	{	TwEditorBrowserTransferable oTransferable = new TwEditorBrowserTransferable(null);
		// The transferable made with a null node is only used to ask which data flavours are
		// supported.
		if (oTransferable==null) return false;

		// Locate a suitable data flavor
		for (int iIndex=0; iIndex<oFlavors.length; iIndex++)
		{	if (oTransferable.isDataFlavorSupported(oFlavors[iIndex])) return true;
		}
		// Import is allowed when any one offered flavour is supported.
		return false;
	}

	// importData - actually write the clipboard data
	//---------------------------------------------------------------------------------------------
	public boolean importData(JComponent oComponent,Transferable oData)
	{	if (!canImport(oComponent,oData.getTransferDataFlavors())) return false;

		TwEditorBrowser oBrowser;
		TwEditorBrowserTransferable	oTransferable;

		// A target that is not a browser, or data that is not a browser transferable, makes the
		// import return false instead of throwing. The clipboard may hand back a proxy, so the
		// transferable is taken through its flavour.
		try
		{	oBrowser = (TwEditorBrowser) oComponent;
			oTransferable = (TwEditorBrowserTransferable) oData.getTransferData(new TwEditorBrowserTransferable(null).getTransferDataFlavors()[0]);
		}
		catch (Exception e) {return false;}

		// Try to perform the operation based on the clipboard contents
		if (oTransferable.isGroup()) return pasteGroup(oBrowser,oTransferable);
		// The first matching kind wins, in this order: group, touch area, touch screen, display.
		if (oTransferable.isTouchArea()) return pasteTouchArea(oBrowser,oTransferable);
		if (oTransferable.isTouchScreen()) return pasteTouchScreen(oBrowser,oTransferable);
		if (oTransferable.isDisplay()) return pasteDisplay(oBrowser,oTransferable);

		return false;
	}

	// pasteGroup
	//---------------------------------------------------------------------------------------------
	private boolean pasteGroup(TwEditorBrowser oBrowser,TwEditorBrowserTransferable oTransferable)
	{	TwEditorBrowserNode oNode = oBrowser.getSelectedNode();
		// The selected node must lie under a database that defines this group. A node with no
		// database ancestor refuses the paste.
		if (!oNode.canAcceptGroup((TwEditorBrowserGroupNodeInfo) oTransferable.getNodeInfo()))
		{	return false;				// The database does not support this group
		}

		// Make sure they are talking about the same group
		if (!oNode.isGroup())
		{	for (oNode = (TwEditorBrowserNode) oNode.getFirstChild(); oNode!=null; oNode = (TwEditorBrowserNode) oNode.getNextSibling())
			{	if (Objects.equals(oNode.getGroupName(),oTransferable.getGroupName())) break;
			}
			// oNode is null when no child group matched, which ends the paste. Otherwise it now
			// refers to that child group.
			if (oNode==null)			// Can this group be found under this node?
			{	return false;			// No, cannot paste the group.
			}
		}

		// Values are written to the instance and touch area of the target group node.
		String strInstanceName	= oNode.getInstanceName();
		String strTouchAreaName = oNode.getTouchAreaName();

		// Now loop through and update the parameters and their values
		oBrowser.reloadNode(oNode);						// Read the target's current values first
		for (int iIndex=0; iIndex<oTransferable.getParameterCount(); iIndex++)
		{	TwParamValue oSource = oTransferable.getParameterValue(iIndex);
			if (oSource==null) continue;					// The copied value could not be read
			// Parameters are paired by index, so both sides must be the same group; the target's
			// values were just read from the transaction. Only entries whose defined state or
			// string value differ, or whose target could not be read, are written or reset.
			TwParamValue oDestination = oNode.getParameterValue(iIndex);
			if ((oDestination==null) || (oSource.getDefined()!=oDestination.getDefined()) ||
				(oSource.getStringValue()!=oDestination.getStringValue()))
			{	if (oSource.getDefined())		// Should this be defined, or back to default?
				{	oBrowser.writeValue(oTransferable.getParameterID(iIndex),
										strInstanceName,strTouchAreaName,oSource);
				}
				else											// Clear back to default
				{	oBrowser.resetValue(oTransferable.getParameterID(iIndex),
										strInstanceName,strTouchAreaName);
				}
			}
		}
		oBrowser.reloadNode(oNode);						// Reload the tree with the new node information
		return true;
	}

	// pasteTouchScreen
	//---------------------------------------------------------------------------------------------
	private boolean pasteTouchScreen(TwEditorBrowser oBrowser,TwEditorBrowserTransferable oTransferable)
	{	// Figure out the name of this node (if we have a node)
		TwEditorBrowserNode oNode = oBrowser.getSelectedNode();
		TwEditorBrowserNodeInfo oNodeInfo = oNode.getNodeInfo();

		// Identify the name to give to the copy, if we are pasting into an instance
		// then that instance's name is kept.
		String strSource = oTransferable.getNodeInfo().getName();
		String strName = null;
		if (oNodeInfo.isTable()) strName = oNodeInfo.getName();
		else
		{	// We must create a unique name for this operation
			// Uniqueness is checked only among the children of the root's first child.
			TwEditorBrowserNode oRoot = oBrowser.getRoot();
			strName = getUniqueName(strSource,(TwEditorBrowserNode) oRoot.getFirstChild());
		}
		// Copy the Touch Screen
		return oBrowser.copyTouchScreen(strSource,strName);
	}

	// pasteDisplay
	//---------------------------------------------------------------------------------------------
	private boolean pasteDisplay(TwEditorBrowser oBrowser,TwEditorBrowserTransferable oTransferable)
	{	// Figure out the name of this node (if we have a node)
		TwEditorBrowserNode oNode = oBrowser.getSelectedNode();
		TwEditorBrowserNodeInfo oNodeInfo = oNode.getNodeInfo();

		String strSource = oTransferable.getNodeInfo().getName();
		String strName = null;
		if (oNodeInfo.isDisplay()) strName = oNodeInfo.getName();
		else
		{	// We must create a unique name for this operation
			TwEditorBrowserNode oRoot = oBrowser.getRoot();
			// Display names are made unique among the children of the root's last child, while
			// touch screens use the first child.
			strName = getUniqueName(strSource,(TwEditorBrowserNode) oRoot.getLastChild());
		}
		// Copy the Display
		return oBrowser.copyDisplay(strSource,strName);
	}

	// pasteTouchArea
	//---------------------------------------------------------------------------------------------
	private boolean pasteTouchArea(TwEditorBrowser oBrowser,TwEditorBrowserTransferable oTransferable)
	{	// Determine if we are selecting an object on a Touch Screen or the Touch Screen itself
		TwEditorBrowserNode oNode = oBrowser.getSelectedNode();
		TwEditorBrowserNodeInfo oNodeInfo = null;
		// Walk up from the selection to the nearest touch area, table, or database with ID 0.
		// Other databases are passed over.
		while (oNode!=null)
		{	oNodeInfo = oNode.getNodeInfo();
			if (oNodeInfo.isSection()) break;			// We are on a Touch Area
			if (oNodeInfo.isTable()) break;				// We are on a Touch Screen
			if (oNodeInfo.isDatabase())					// Or on the first database
			{	TwEditorBrowserDatabaseNodeInfo oDatabaseNodeInfo = (TwEditorBrowserDatabaseNodeInfo) oNodeInfo;
				TwEditorParamInfoDatabase oDatabase = oDatabaseNodeInfo.getDatabaseInfo();
				if (oDatabase.getID()==0) break;
			}
			oNode = (TwEditorBrowserNode) oNode.getParent();	// Go up to the parent node
		}
		// The walk reached past the root without a target.
		if (oNode==null) return false;					// Cannot perform the paste operation

		String strInstanceName = null;				// Specified when copying a Touch Region
		String strTouchAreaName = null;
		// Pasting onto a touch area targets that area by name and moves up to its parent.
		// Otherwise a new area name is made unique among the target node's children.
		if (oNodeInfo.isSection())						// Pasting onto a Touch Area node?
		{	strTouchAreaName = oNodeInfo.getName();
			// If our parent is a Touch Screen, then we use that as the destination
			oNode = (TwEditorBrowserNode) oNode.getParent();
			oNodeInfo = oNode.getNodeInfo();
		}
		else
		{	strTouchAreaName = getUniqueName(oTransferable.getTouchAreaName(),oNode);
		}
		// The instance name stays null unless the target is a table, for example when the target
		// is database 0 itself.
		if (oNodeInfo.isTable()) strInstanceName = oNodeInfo.getName();

		return oBrowser.copyTouchRegion(oTransferable.getInstanceName(),oTransferable.getTouchAreaName(),strInstanceName,strTouchAreaName);
	}

	// getUniqueName
	//---------------------------------------------------------------------------------------------
	private String getUniqueName(String strName,TwEditorBrowserNode oRoot)
	{	String strNewName = strName;				// Return this name by default
		// Pass 0 tries the name unchanged. The loop only ends once no direct child of oRoot
		// carries the candidate.
		for (int iIndex=0; ; iIndex++)
		{
		    // First message translation needed
			if (iIndex>0)							// Ignore the first pass through
			{	if (TwEditorBrowserTransferHandler.m_strCopyOf==null)
				{	try
					{	TwEditorBrowserTransferHandler.m_strCopyOf = TwLang.getString(339);
					}
					catch (TwStatus e)
					{	return strName;
					}
				}
				// Each pass wraps the previous candidate again, so names nest: A, then text 339
				// formatted with A, then text 339 formatted with that. If text 339 cannot be
				// loaded, the original name is returned even if it is taken.
				strNewName = TwLang.formatMessage(TwEditorBrowserTransferHandler.m_strCopyOf,strNewName);
			}
			if (oRoot.getMatch(strNewName)==null) return strNewName;
		}
	}

	// createTransferable - creates a new object for the clipboard using the selection
	//---------------------------------------------------------------------------------------------
	protected Transferable createTransferable(JComponent oComponent)
	{	TwEditorBrowser oBrowser = (TwEditorBrowser) oComponent;
		// The selected node itself goes into the transferable. Copy is the only source action
		// offered.
		TwEditorBrowserNode oNode = oBrowser.getSelectedNode();
		return new TwEditorBrowserTransferable(oNode);
	}

	// deleteSelection - not supported
	//---------------------------------------------------------------------------------------------
	protected boolean deleteSelection(JComponent oComponent)
	{	return false;
	}

	// Private data
	//---------------------------------------------------------------------------------------------
	private static String m_strCopyOf = null;
}
