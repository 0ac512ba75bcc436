package com.zenrovel.visualizer;

import com.zenrovel.dataset.AddRegionInterface;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.visualizer.gui.Cursor3DPanel;
import com.zenrovel.visualizer.gui.SelectRegionsPanel;

import java.awt.Color;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * Every public instance method locks the bean, so reading _dataset, changing the selection and
 * firing events happen as one step with respect to other callers. Most grid queries throw
 * AcrException when no grid is loaded.
 */
public final class VisualizerBean 
            implements AddRegionInterface {
    private boolean    _isModified         = false; // detects modif of grid-data
    private boolean    _isRegionsModified  = false; // detects modif of regions

    /**
     * -1 means no region is selected. selectRegion0a sets this field and _selectedRegionName
     * together.
     */
    private int        _selectedRegionIndex = -1;
    private String     _selectedRegionName = null;

    // IMPORTANT: Whenever the following variable
    // is accessed (both for read/write), it MUST
    // be ACCESSED ONLY through synchronized methods.
    private DataSet _dataset                = null;
    private GraphicsInterfaceBase _graphics_interface = null;

    private PropertyChangeSupport _propertySupport = null;

    private Cursor3DPanel _cursor3DPanel = null;

    // Since the selection or unselection of regions is triggered for everyone 
    // using a property change, including the update of the select regions panel, 
    // the visualizer needs to know how to access it, once the GUI portion of 
    // the visualizer (Toolbox) is running.
    private SelectRegionsPanel _selectRegionsPanel    = null;

    // Visualization Control Methods
    public synchronized void setStreamlineScalarRange(float min, float max) {
	// Failures from the graphics interface are printed and swallowed, so the caller gets no
	// exception. repaint is skipped because it follows the failing call. The other streamline
	// setters behave the same way.
	try {
	    _graphics_interface.setStreamlineScalarRange(min, max);
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineRainbow() {
	try {
	    _graphics_interface.setStreamlineRainbow();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineGrayscale() {
	try {
	    _graphics_interface.setStreamlineGrayscale();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineLogRainbow() {
	try {
	    _graphics_interface.setStreamlineLogRainbow();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineLogGrayscale() {
	try {
	    _graphics_interface.setStreamlineLogGrayscale();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void setStreamlineCustomColorMap() {
	try {
	    _graphics_interface.setStreamlineCustomColorMap();
	    this.repaint();
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
    }
    
    public synchronized void showMesh(boolean visible) throws AcrException {
      this.getMeshVisibility();
      _graphics_interface.showMesh(visible);
      this.repaint();
      if (visible) {
        // The fixed old/new pair always differs, so an event is sent on every call, even if the
        // mesh was already in that state.
        _propertySupport.firePropertyChange("MESH_VISIBLE", false, true);
      } else {
        _propertySupport.firePropertyChange("MESH_INVISIBLE", true, false);
      }
    }
    
    public synchronized void makeMeshTransparent(boolean transp) throws AcrException {
      _graphics_interface.makeMeshTransparent(transp);
    }
    
    public synchronized void showOutline(boolean visible) throws AcrException {
      // This is read before showOutline so the event can carry the old state.
      boolean prev_vis = this.getOutlineVisibility();
      _graphics_interface.showOutline(visible);
      this.repaint();
      if (visible) {
        // Boolean firePropertyChange sends nothing when prev_vis equals visible. The property name
        // follows the new state.
        _propertySupport.firePropertyChange("OUTLINE_VISIBLE", prev_vis, visible);
      } else {
        _propertySupport.firePropertyChange("OUTLINE_INVISIBLE", prev_vis, visible);
      }
    }
    
    public synchronized void showRuler(boolean visible) throws AcrException {
      boolean prev_vis = this.getRulerVisibility();
      _graphics_interface.showRuler(visible);
      this.repaint();
      if (visible) {
        _propertySupport.firePropertyChange("RULER_VISIBLE", prev_vis, visible);
      } else {
        _propertySupport.firePropertyChange("RULER_INVISIBLE", prev_vis, visible);
      }
    }
    
    // Regions Methods
    public synchronized void showRegions(boolean visible) throws AcrException {
      this.getRegionsVisibility();
      _graphics_interface.setRegionsVisibility(visible);
      // when the regions are turned on, reselect the last selected region
      if (visible && (_selectedRegionIndex > -1) && (_selectedRegionIndex < this.getNumberOfRegions())) {
        _graphics_interface.selectRegionByIndex(_selectedRegionIndex);
        if (null != _selectRegionsPanel) {
          _selectRegionsPanel.updateRegionsVisibility();
          }
        }
      this.repaint();

      if (null != _selectRegionsPanel) {
        _selectRegionsPanel.updateRegionsVisibility();
        }

      if (visible) {
        // Fixed old/new pairs make these events fire on every call, whatever the previous
        // visibility was.
        _propertySupport.firePropertyChange("REGION_VISIBLE", false, true);
      } else {
        _propertySupport.firePropertyChange("REGION_INVISIBLE", true, false);
      }
    }
    
    public synchronized void showRegion(boolean visible, int region) throws AcrException {
      this.getRegionsVisibility();
      _graphics_interface.setRegionVisibility(visible, region);
      this.repaint();
    }
    
    public synchronized void showRegion(boolean visible, String region) throws AcrException {
        // getRegionIndex returns a negative value for an unknown name. Each name-based overload
        // turns that into an AcrException before reaching the graphics interface.
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
	showRegion(visible, i);
    }
    
    public synchronized void showRegionWireFrame(boolean wireframeIsVisible, int region) throws AcrException {
      _graphics_interface.showRegionWireFrame(wireframeIsVisible, region);
      this.repaint();
    }
    
    public synchronized void showRegionWireFrame(boolean wireframeIsVisible, String region) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
	showRegionWireFrame(wireframeIsVisible, i);
    }
    
    public synchronized boolean getRegionVisibility(int region) throws AcrException {
      return _graphics_interface.getRegionVisibility(region);
    }

    public synchronized Color getRegionColor(int region) throws AcrException {
      return _graphics_interface.getRegionColor(region);
    }
    
    public synchronized Color getRegionColor(String region) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
	return _graphics_interface.getRegionColor(i);
    }

    /*
     * Set the color of a particular region.
     * @param region Region index as an int where first region's index is 0
     */
    public synchronized void setRegionColor(int region, Color col) throws AcrException {
      _graphics_interface.setRegionColor(region, col);
    }
    
    public synchronized void setRegionColor(String region, Color col) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
	_graphics_interface.setRegionColor(i, col);
    }
    
    public synchronized void makeRegionTransparent(int region, boolean transp) throws AcrException {
      _graphics_interface.makeRegionTransparent(region, transp);
    }
    
    public synchronized void makeRegionTransparent(String region, boolean transp) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
        _graphics_interface.makeRegionTransparent(i, transp);
    }
    
    public synchronized void makeAllRegionsTransparent(boolean transp) throws AcrException {
      _graphics_interface.makeAllRegionsTransparent(transp);
    }
    
    public synchronized void makeRegionTransparent(int region, float transp) throws AcrException {
      _graphics_interface.makeRegionTransparent(region, transp);
    }
    
    public synchronized void makeRegionTransparent(String region, float transp) throws AcrException {
        int i = _dataset.getRegionIndex(region);
        if (0 > i) {
          throw new AcrException("Region " + region + " does not exist.");
        }
        _graphics_interface.makeRegionTransparent(i, transp);
    }

    
    public synchronized void makeAllRegionsTransparent(float transp) throws AcrException {
      _graphics_interface.makeAllRegionsTransparent(transp);
    }

    /*
     * Get the DataSet object associated with the gridfile loaded.
     */
    public synchronized DataSet getDataSet() throws AcrException {
	if( _dataset != null)
	{
	    return _dataset;
	}
	else
	{
            throw new AcrException("vBean: ERROR: getDataSet: Dataset NOT loaded.");
	}
    }

    public synchronized boolean existDataSet() {
      return (_dataset != null);
    }

    /*
     * Get the dimension of the mesh -- 2D/3D.
     */
    public synchronized int getDim() throws AcrException
    {
	if( _dataset != null) {
	    return _dataset.getDim();
        } else {
            throw new AcrException("vBean: ERROR: getDim: Dataset NOT loaded.");
        }
    }

    /*
     * Get the number of regions defined for the mesh.
     */
    public synchronized int getNumberOfRegions() throws AcrException {
        // This goes through getDataSet, so a missing grid throws AcrException before the dataset
        // is used.
        return this.getDataSet().getNumberOfRegions();
    }

    /*
     * Get a region's name
     * @param index Integer the region index (0-based)
     */
    public synchronized String getRegionName(int index) throws AcrException {
        return this.getDataSet().getRegion(index).getName();
    }

    /*
     * Get list of all locate-ids defined for the mesh.
     */
    public synchronized String[] getLocateIDs() throws AcrException {
        return getDataSet().getLocateIDs();
    }

    /*
     * Get list of locate-ids defined for a 
     * a unstructured mesh: PAIR, WINDOW
     */
    public synchronized String[] getLocateIDs_B()
        throws AcrErrorException, AcrInfoException, AcrException {
      if (null == _dataset) {
          throw new AcrErrorException("vBean: ERROR: getLocateIDs_B: Mesh NOT loaded.");
      }
      // The null check above comes first so that a missing mesh is reported as AcrErrorException
      // rather than the plain AcrException that isStructured would throw. Structured meshes get
      // the wider _S list instead.
      if (this.isStructured()) {
          return this.getLocateIDs_S();
          }
      String [] id, idtmp;
      int num = 0;
      Region tmp_region;
      int max = _dataset.getNumberOfRegions();
      String str;

      // count
      for (int i = 0; i < max; i++) {
          // This pass only sizes the array, and the second pass fills it. Both must apply exactly
          // the same prefix tests, or the fill would overrun or leave null slots.
          str = _dataset.getRegion(i).getTypeAsString().toUpperCase();
          // Type names are matched by prefix after upper-casing. Names come out in region-index
          // order.
          if ((str.startsWith("PAIR")) || (str.startsWith("WINDOW"))){
              num++;
          }
      }
      // Having no matching region is signalled by AcrInfoException, not by an empty array. The _S
      // and _M lists do the same, while _SO returns null.
      if (0 == num) {
        throw new AcrInfoException("vBean: Info: getLocateIDs_B: No such regions");
      }

      idtmp = new String[num];
      num = 0;

      for (int i = 0; i < max; i++) {
          tmp_region = _dataset.getRegion(i);
          str = tmp_region.getTypeAsString().toUpperCase();
          if ((str.startsWith("PAIR")) || (str.startsWith("WINDOW"))){
              idtmp[num] = tmp_region.getName();
              num++;
          }
      }

      id = idtmp;
      return id;
    }

  /*
     * Get list of locate-ids defined for a 
     * a structured mesh: Pair, Window, List, Stations
     */
    public synchronized String[] getLocateIDs_S()
        throws AcrErrorException, AcrInfoException, AcrException {
      if (null == _dataset) {
          throw new AcrErrorException("vBean: ERROR: getLocateIDs_S: Mesh NOT loaded.");
          }
      String [] id, idtmp;
      int num = 0;
      Region tmp_region;
      int max = _dataset.getNumberOfRegions();

      // count
      for (int i = 0; i < max; i++) {
          String tmp = _dataset.getRegion(i).getTypeAsString().toUpperCase();
          // STAT is a prefix, so any type name beginning with it matches. The count chain here and
          // the fill chain below must list the same prefixes.
          if (tmp.startsWith("PAIR")) {
            num++;
          } else if (tmp.startsWith("WINDOW")) {
            num++;
          } else if (tmp.startsWith("LIST")) {
            num++;
          } else if (tmp.startsWith("STAT")) {
            num++;
          }
      }

      if (0 == num) {
        throw new AcrInfoException("vBean: Info: getLocateIDs_S: No such regions");
        }

      idtmp = new String[num];
      num = 0;

      for (int i = 0; i < max; i++) {
          tmp_region = _dataset.getRegion(i);
          String tmp = tmp_region.getTypeAsString().toUpperCase();
          if (tmp.startsWith("PAIR")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("WINDOW")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("LIST")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("STAT")) {
              idtmp[num] = tmp_region.getName();
              num++;
          }
      }

      id = idtmp;
      return id;
    }

  /*
     * Get list of locate-ids defined for a 
     * a structured mesh: Window, List, Stations
     */
    public synchronized String[] getLocateIDs_SO() 
        throws AcrErrorException, AcrInfoException, AcrException {
      if (null == _dataset) {
          throw new AcrErrorException("vBean: ERROR: getLocateIDs_SO: Mesh NOT loaded.");
      }
      String [] id, idtmp;
      int num = 0;
      Region tmp_region;
      int max = _dataset.getNumberOfRegions();

      // count
      for (int i = 0; i < max; i++) {
          String tmp = _dataset.getRegion(i).getTypeAsString().toUpperCase();
          if (tmp.startsWith("WINDOW")) {
            num++;
          } else if (tmp.startsWith("LIST")) {
            num++;
          } else if (tmp.startsWith("STAT")) {
            num++;
          }
      }

      if (0 == num) {
        // Unlike the other locate-id lists, having no match yields null instead of an exception,
        // so callers must check for it.
        return null;
      }

      idtmp = new String[num];
      num = 0;

      for (int i = 0; i < max; i++) {
          tmp_region = _dataset.getRegion(i);
          String tmp = tmp_region.getTypeAsString().toUpperCase();
          if (tmp.startsWith("WINDOW")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("LIST")) {
              idtmp[num] = tmp_region.getName();
              num++;
          } else if (tmp.startsWith("STAT")) {
              idtmp[num] = tmp_region.getName();
              num++;
          }
      }

      id = idtmp;
      return id;
    }

  /*
     * Get list of locate-ids defined for a 
     * mesh: MATCHING, CORRESPONDING
     */
    public synchronized String[] getLocateIDs_M()
        throws AcrErrorException, AcrInfoException, AcrException {
      if (null == _dataset) {
          throw new AcrErrorException("vBean: ERROR: getLocateIDs_B: Mesh NOT loaded.");
      }
      String [] id, idtmp;
      int num = 0;
      Region tmp_region;
      int max = _dataset.getNumberOfRegions();
      String str;

      // count
      for (int i = 0; i < max; i++) {
          str = _dataset.getRegion(i).getTypeAsString().toUpperCase();
          // MATC and CORR are prefixes tested against the upper-cased type name.
          if ((str.startsWith("MATC")) || (str.startsWith("CORR"))) {
              num++;
          }
      }
      if (0 == num) {
        throw new AcrInfoException("vBean: Info: getLocateIDs_M: No such regions");
      }

      idtmp = new String[num];
      num = 0;

      for (int i = 0; i < max; i++) {
          tmp_region = _dataset.getRegion(i);
          str = tmp_region.getTypeAsString().toUpperCase();
          if ((str.startsWith("MATC")) || (str.startsWith("CORR"))){
              idtmp[num] = tmp_region.getName();
              num++;
          }
      }

      id = idtmp;
      return id;
    }

    /*
     * Get list of directions for locate-ids defined for a mesh.
     */
    public synchronized String[] getDirectionStrings(String regionName) throws AcrException {
      if (null == _dataset) {
          throw new AcrException("vBean: ERROR: getDirectionStrings: Mesh NOT loaded.");
      }
      if ((null == regionName) || ("" == regionName)) {
        throw new AcrException("vBean: ERROR: getDirectionStrings: No such region: " + regionName);
      }
      return _dataset.getDirectionStrings(regionName);
    }

    /*
     * Select a region (by index) to be active for display/other operations.
     */
    public synchronized int selectRegion(int regionIndex) throws AcrException {
      // This resolves the index to a name and goes through the named path, so validation, the
      // panel update and event firing are shared.
      return this.selectRegion(_dataset.getRegion(regionIndex).getName());
      }

    /*
     * Method for selecting a region from the panels, where a property change is fired
     * for SELECTED_REGION, and a synchronized change occurs for all the registered views.
     */
    public synchronized int selectRegion(String regionName) throws AcrException {
      int regionIndex = this.selectRegion0a(regionName);
      // make sure the select regions panel is not null
      if (null == _selectRegionsPanel) {
        // The next line dereferences _selectRegionsPanel, so makeSelectRegionsPanel must leave it
        // set.
        this.makeSelectRegionsPanel();
      }
      _selectRegionsPanel.setSelectedRegion(regionName);
      // With a null old value, PropertyChangeSupport always fires, even if the same region is
      // selected again.
      _propertySupport.firePropertyChange("SELECTED_REGION", null, regionName);
      return regionIndex;
    }
    
    /*
     * Method for selecting a region (by name) from the given panel. The panel
     * is passed as the old value of the property change, and the select
     * regions panel is not updated here.
     */
    public synchronized int selectRegion0(String regionName, SelectRegionsPanel panel) throws AcrException {
      int regionIndex = this.selectRegion0a(regionName);
      // Passing a null panel makes the event fire unconditionally, as in selectRegion(String).
      _propertySupport.firePropertyChange("SELECTED_REGION", panel, regionName);
      return regionIndex;
    }
    
    /*
     * Method for selecting a region (by name), when an "anonymous" source is passed
     * with it, which will lead to a broadcast to the parties.
     */
    public synchronized int selectRegion(String regionName, Object source) throws AcrException {
      int regionIndex = this.selectRegion0a(regionName);
      // make sure the select regions panel is not null
      if (null == _selectRegionsPanel) {
        this.makeSelectRegionsPanel();
      }
      _selectRegionsPanel.setSelectedRegion(regionName);
      // PropertyChangeSupport suppresses the event when source and regionName are both non-null
      // and equal, for example when the name string itself is passed as source.
      _propertySupport.firePropertyChange("SELECTED_REGION", source, regionName);
      return regionIndex;
    }

    // The core selection of the region
    private int selectRegion0a(String regionName) throws AcrException {
      // check if the dataset is not loaded
      if(_dataset == null) {
          // This method takes no lock itself. It is only called from the synchronized selectRegion
          // methods, which already hold this bean's monitor, and the nested synchronized calls
          // re-enter that same monitor.
          throw new AcrException("No grid is loaded to do this operation.");
      }
      if ((null == regionName) || ("" == regionName)) {
        throw new AcrException("No such region: " + regionName);
      }
      int regionIndex = _dataset.getRegionIndex(regionName);
      if (0 > regionIndex) {
        throw new AcrException("Region " + regionName + " does not exist.");
      }
      // The checks above run before any field changes, so a failed lookup leaves the previous
      // selection intact. Both fields are set before showRegions(true) below, because showRegions
      // reselects by _selectedRegionIndex.
      _selectedRegionName = regionName;
      _selectedRegionIndex = regionIndex;
      _graphics_interface.selectRegionByIndex(regionIndex);

      // we must also send this information to the region page of the cursor3DPanel
      _cursor3DPanel.initPageSelectRegion(_dataset.getRegion(_selectedRegionIndex));
      
      // This is always called with true here, so selecting a region also turns all regions on and
      // fires REGION_VISIBLE.
      this.showRegions(true);
      return regionIndex;
    }

    /*
     * Get index of the current active-region.
     */
    public synchronized int getSelectedRegionFromRegionsPanel() throws AcrException
    {
	return (this.getSelectedRegionIndex());
    }

    /*
     * Delete the selected region.
     */
    public synchronized void deleteSelectedRegion() throws AcrException {
      throw new AcrException("DeleteRegion: Method not implemented.");
    }

    /*
     * Get the ACR type of a region as String.
     */
    public synchronized String getRegionTypeAsString(String regionName) throws AcrException {
        if(_dataset == null) {
          throw new AcrException("No grid is loaded to do this operation.");
        }
        if ((null == regionName) || ("" == regionName)) {
          throw new AcrException("No such region: " + regionName);
        }
        int regionIndex = _dataset.getRegionIndex(regionName);
        if (0 > regionIndex) {
          throw new AcrException("Region " + regionName + " does not exist.");
        }
        return this.getRegionTypeAsString(regionIndex);
    }

    /*
     * Get the ACR type of a region as String.
     */
    public synchronized String getRegionTypeAsString(int regionIndex) throws AcrException {
        if(_dataset == null) {
          throw new AcrException("No grid is loaded to do this operation.");
        }
        // Only the lower bound is checked here. An index past the last region is left to
        // getRegion.
        if (0 > regionIndex) {
          throw new AcrException("Region " + regionIndex + " does not exist.");
        }
	return _dataset.getRegion(regionIndex).getTypeAsString();
    }

    /*
     * Unsynchronized access to the selected region index.
     */
    private int getSelectedRegionIndex2() {
        return _selectedRegionIndex;
    }

    /*
     * Get the index of the region selected for display/processing.
     * @return Return the selected region index. -1 for no such region.
     */
    public synchronized int getSelectedRegionIndex() throws AcrException {
        return _selectedRegionIndex;
    }

    /*
     * Get the name of the selected region.
     * @return Return the selected region name.
     * @exception AcrException if no region is selected
     */
    public synchronized String getSelectedRegionName() throws AcrException {
        // The index and the name are only set together in selectRegion0a, so a non-negative index
        // means the name is set too.
        if (0 > _selectedRegionIndex) {
          throw new AcrException("No regions selected");
        }
        return _selectedRegionName;
    }

    /*
     * Get the total number of archives for the currently loaded dataset.
     */
    public synchronized int getNumberOfArchives() throws AcrException {
        return this.getDataSet().getNumberOfArchives();
    }

    /*
     * Get the list of all variables for the grid.
     * No multiple dataset support.
     */
    public synchronized Variable[] getVariableList() throws AcrException {
        return getDataSet().getVariableList();
    }

    /*
     * Get a set of variable names for the index range.
     */
    public synchronized String[] getVariableList(int indexFirst, int indexLast) throws AcrException {
        return getDataSet().getVariableList(indexFirst, indexLast);
    }

    /*
     * Remove the archive at the given index.
     */
    public synchronized void removeArchive(int index) throws AcrException {
        this.getDataSet().removeArchive(index);
    }

    /*
     * Test if the loaded grid is structured or not
     * @return true/false as appropriate
     */
    public synchronized boolean isStructured() throws AcrException {
        if(_dataset != null)
        {
            return _dataset.isStructured();
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /*
     * Test if the loaded grid is UNstructured or not
     * @return true/false as appropriate
     */
    public synchronized boolean isUnstructured() throws AcrException 
    {
        if(_dataset != null)
        {
            return _dataset.isUnstructured();
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /*
     * Test if a grid is loaded.
     * @return true if loaded; throws otherwise
     */
    public synchronized boolean isInitialized() throws AcrException {
      // This never returns false. A missing grid is reported by exception, so the method works as
      // a precondition check.
      if(_dataset != null) {
        return true;
      } else {
        throw new AcrException("No grid is loaded to do this operation.");
      }
    }

    /*
     * Function to check if the loaded grid is hybrid.
     * @return Bool as appropriate. True, if the grid is hybrid. 
     */
    public synchronized boolean isHybrid() throws AcrException {
        if(_dataset != null) {
          return _dataset.isHybrid();
        } else {
          throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /*
     * Returns true if the grid has been modified.
     * False if the grid has not been initialized, or has been
     * initialized, but no changes have been made.
     * @return boolean true if modified, eles false.
     */
    public synchronized boolean isGridModified() throws AcrException
    {
        // Without a grid this returns false instead of throwing, unlike most queries here.
        if(_dataset == null)
          return false;
        return _isModified;
    }

    /*
     * Returns true if the regions have been modified.
     * False if the grid has not been initialized, or has been
     * initialized, but no changes have been made to the regions.
     * @return boolean true if modified, eles false.
     */
    public synchronized boolean isRegionsModified() throws AcrException
    {
        if(_dataset == null)
          return false;
        // With no regions, false is returned even if a flag is set. Otherwise a grid modification
        // also counts as a region modification.
        if (_dataset.getNumberOfRegions() < 1)
          return false;
        return (_isModified || _isRegionsModified);
    }

    /*
     * Check if the grid-file uses split or non-split boundary 
     * cartesian-coord data.
     * @return True, if the grid-file contains split-cartesian coords.
     */

    public synchronized boolean isSplitConnectivity() throws AcrException
    {
        if(_dataset != null)
        {
            return _dataset.isSplit();
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /*
     * Get the grid command corresponding to the grid-file as a string. 
     * The grid-title must be supplied.
     * @param gridTitle String. The title-of-case to be included within quotes
     * @return grid command as a string.
     */
    public synchronized String getGridCommand(String gridTitle) throws AcrException
    {
        // The title is checked before the grid, so a null title is reported even when no grid is
        // loaded.
        if(gridTitle == null)
        {
            throw new AcrException("Dataset title not supplied.");
        }
        if(_dataset != null)
        {
            return _dataset.getGridCommand(gridTitle);
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }
    /*
     * Get the coordinate command corresponding to the grid-file as 
     * a string. The grid-title to be supplied.
     * @param gridTitle String. gridTitle.
     * @return coordinate command as a string.
     */
    public synchronized String getCoordinateCommand(String gridTitle) 
                                        throws AcrException
    {
        if(gridTitle == null)
        {
            throw new AcrException("Dataset title not supplied.");
        }
        if(_dataset != null)
        {
            return _dataset.getCoordinateCommand(gridTitle);
        }
        else
        {
            throw new AcrException("No grid is loaded to do this operation.");
        }
    }

    /* 
     * Returns the Locate Command for the specified region
     * @param region Region the region of interest
     * @return String the command as a string
     */
    public synchronized String getLocateCommand(Region region) 
    			throws RegionException, AcrException
    {
	return this.getDataSet().getLocateCommand(region);
    }
     
    /* 
     * Returns the Locate Command for the specified region
     * @param idx the index or number of the region of interest
     * @return String the command as a string
     */
    public synchronized String getLocateCommand(int idx) 
    			throws RegionException, AcrException
    {
	return this.getDataSet().getLocateCommand(idx);
    }
 
    /* 
     * Returns the Locate Command for the specified region
     * @param regionName String name of region of interest
     * @return String the command as a string
     */
    public synchronized String getLocateCommand(String regionName) 
    			throws RegionException, AcrException
    {
	return this.getDataSet().getLocateCommand(regionName);
    }
 
    /* 
     * Returns the Locate Commands for all of the regions
     * @return Array of locate commands as Strings
     */
    public synchronized String[] getAllLocateCommands() 
    			throws RegionException, AcrException
    {
	return this.getDataSet().getAllLocateCommands();
    }
 

    /*
     * Get the title of the loaded grid. 
     * Title is defined in the grid-file for the loaded case
     * @return Return the title of the grid-case.
     */
    public synchronized String getCaseName() throws AcrException
    {
        if(_dataset != null)
        {
            return _dataset.getTitle();
        }
        else
        {
            throw new AcrException("Dataset NOT loaded.");
        }
    }
    
    /*
     * Set the title of the loaded grid.
     * @param title, the new title
     */
    public synchronized void setCaseName(String title) throws AcrException
    {
        if(_dataset != null)
        {
            _dataset.setTitle(title);
        }
        else
        {
            throw new AcrException("Dataset NOT loaded.");
        }
    }

    public synchronized boolean isModified()  throws AcrException
    {
        // This reads the flag without checking whether a grid is loaded.
        return (_isModified);
    }

  /*
   * Resolve the name for a region from the supplied names;
   * without a name, one is generated from the region count.
   */
  public synchronized String getRegionName(Vector vnames)
    throws RegionException {
    String name = null;
    // Exactly one name is used as it is. With no name, one is generated from the current region
    // count, so 5 regions gives "-LOC5". Two or more names throw RegionException.
    if (1 == vnames.size()) {
      name = (String) vnames.elementAt(0);
    } else if (0 == vnames.size()) {
      int num = _dataset.getNumberOfRegions();
      name = "-LOC" + num;
    } else {
      throw new RegionException("Multiple Names defined for region.",
                                               true);
    }
    return name;
  }

  /*
   * Fills sphere as double[3]={r,theta,phi}, angles in degrees
   * @param origin As double[3]
   * @param cart As double[3]
   */
  public static void CartesianToSpherical(double[] sphere,
                                          double[] origin,
                                          double[] cart)
    throws AcrException
  {
    // Place ray in coordinates as if origin is 0,0,0
    double x = cart[0]-origin[0];
    // All three arrays are accessed at indices 0 to 2, so each needs a length of at least 3.
    double y = cart[1]-origin[1];
    double z = cart[2]-origin[2];
    // Get r,theta,phi
    double r, theta, phi;
    // When cart equals origin, r is 0 and atan2(0,0) gives 0, so both angles come out as 0.
    r = Math.sqrt(x*x + y*y + z*z);

double r2 = Math.sqrt(x*x + y*y);

    theta = Math.atan2(y,x);
    theta = Math.toDegrees(theta);

    // phi is the elevation above the xy-plane, not the angle from the z axis. Because atan2 takes
    // the planar distance r2, phi stays in [-90, 90] degrees before the shift below. Example: cart
    // (1,0,-1) at origin (0,0,0) gives r2 = 1 and phi = -45.
    phi = Math.atan2(z,r2);
    phi = Math.toDegrees(phi);

    // Keep angles in the range [0-360)
    if (theta < 0) {
      // atan2 yields (-180, 180], so adding 360 once is enough to land in [0, 360). Example: cart
      // (0,-1,0) at origin (0,0,0) gives -90, stored as 270.
      theta += 360;
      }
    if (phi < 0) {
      // Negative elevations wrap to the top of the range, so the example's -45 is stored as 315.
      // Results therefore lie in [0, 90] or [270, 360), never strictly between 90 and 270.
      phi += 360;
      }
    sphere[0] = r;
    sphere[1] = theta;
    sphere[2] = phi;
  }

} // <!-- class VisualizerBean -->
