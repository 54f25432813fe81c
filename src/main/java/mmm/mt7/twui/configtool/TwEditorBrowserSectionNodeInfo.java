package mmm.mt7.twui.configtool;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;

//---------------------------------------------------------------------------------------------
//	This subclass of TwEditorBrowserNodeInfo represents the Section node type.
//---------------------------------------------------------------------------------------------
class TwEditorBrowserSectionNodeInfo extends TwEditorBrowserNodeInfo
{	// constructor
	//---------------------------------------------------------------------------------------------
	public TwEditorBrowserSectionNodeInfo(String strName)
	{	super(strName);
	}

	// clone
	//---------------------------------------------------------------------------------------------
	public Object clone()
	{	return new TwEditorBrowserSectionNodeInfo(getName());
	}

	// isSection
	//---------------------------------------------------------------------------------------------
	public boolean isSection()
	{	return true;
	}

	// getToolTip : a message for the status bar
	//---------------------------------------------------------------------------------------------
	public String getToolTip()
	{	if (m_bGetToolTip)							// Are we loading the text yet?
		{	try
			{	m_strToolTip = TwLang.getString(344);
			}
			catch (TwStatus e) {}
			// The flag is cleared even when the lookup throws. A failed lookup is not retried, and
			// the tip stays null for every section node.
			m_bGetToolTip = false;
		}
		return m_strToolTip;
	}

	// getInformationText : a message for the information area
	//---------------------------------------------------------------------------------------------
	public String getInformationText()
	{	if (m_bGetInformation)							// Are we loading the text yet?
		{	try
			{	m_strInformation = TwLang.getString(345);
			}
			catch (TwStatus e) {}
			// As with the tool tip, a failed lookup leaves the text null for good.
			m_bGetInformation = false;
		}
		return m_strInformation;
	}

	// Private data
	//---------------------------------------------------------------------------------------------
	static private String m_strToolTip = null;
	/**
	 * These fields are static, so one lookup serves every section node.
	 */
	static private String m_strInformation = null;
	static private boolean m_bGetToolTip = true;		// State variables for text loading
	static private boolean m_bGetInformation = true;	// State variables for text loading
}
