package mmm.mt7.twui.configtool;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

//---------------------------------------------------------------------------------------------
//	Renders the browser tree nodes with an icon and tool tip per node type.
//---------------------------------------------------------------------------------------------
class TwEditorBrowserRenderer extends DefaultTreeCellRenderer
{	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserRenderer()
	{	super();
		// Icons are loaded once per renderer and reused for every row.
		m_oTouchRegionIcon = new TwIcon("/images/region.gif");
		m_oInstanceIcon = new TwIcon("/images/instance.gif");
		m_oDisplayIcon = new TwIcon("/images/display.gif");
	}

	// getTreeCellRendererComponent
	//---------------------------------------------------------------------------------------------
	public Component getTreeCellRendererComponent(JTree oTree,
												  Object oValue,
												  boolean bIsSelected,
												  boolean bIsExpanded,
												  boolean bIsLeaf,int iRow,
												  boolean bHasFocus)
	{	// Perform the default rendering first
		// The default rendering sets the text, colours and standard icon. Below, only table,
		// display, section and database rows get their icon replaced; group and root rows keep the
		// default.
		super.getTreeCellRendererComponent(oTree,oValue,bIsSelected,bIsExpanded,bIsLeaf,iRow,bHasFocus);

		// Get the overall node
		TwEditorBrowserNode oNode = (TwEditorBrowserNode) oValue;

		// Now grab the node information in case we need it
		TwEditorBrowserNodeInfo oNodeInfo = (oNode==null) ? null : oNode.getNodeInfo();
		Icon oIcon = null;
		if (oNodeInfo==null)			oIcon = null;									// Root node
		else if (oNodeInfo.isGroup())	oIcon = null;									// Group node
		else if (oNodeInfo.isTable())	oIcon = m_oInstanceIcon;						// Instance node
		else if (oNodeInfo.isDisplay()) oIcon = m_oDisplayIcon;							// Display Instance node
		else if (oNodeInfo.isSection()) oIcon = m_oTouchRegionIcon;						// Touch Region node
		else if (oNodeInfo.isDatabase()) oIcon = closedIcon;							// Database node
		if (oIcon!=null) setIcon(oIcon);

		// And set the new tool tip
		String strToolTip = (oNodeInfo==null) ? null : oNodeInfo.getToolTip();
		// One component is reused for every row, so passing null clears the previous row's tip.
		setToolTipText(strToolTip);			// Set the new tool tip regardless
		return this;
	}

	// Package data
	//---------------------------------------------------------------------------------------------
	TwIcon			m_oTouchRegionIcon;	// Symbol for a Touch Region
	TwIcon			m_oInstanceIcon;  // Symbol for an instance
	TwIcon			m_oDisplayIcon;   // Symbol for a Display instance
}
