package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

/**
 * Dialog that builds a subregion from a longitude / latitude / Z box, for grids whose X is the
 * longitude and Y the latitude. It creates the region through the visualizer bean, selects it and
 * writes its LOCATE command.
 */
public class RegionLatLonZDialog extends RegionIJKWindowDialog {

  public RegionLatLonZDialog(acrShell shell, boolean modal, VisualizerBean vBean) {
    super(shell, modal, vBean, " Subregion Based on Latitude / Longitude ",
        new String[] {"Longitude", "Latitude", "Z"}, " Box ");
  }

  /** The box goes to the bean as lon1 lat1 [z1] lon2 lat2 [z2]. */
  protected boolean addRegion(String regionName, int n) throws AcrException {
    double[] box = new double[2 * n];
    try {
      for (int a = 0; a < n; a++) {
        box[a] = Double.parseDouble(fromText[a].getText().trim());
        box[n + a] = Double.parseDouble(toText[a].getText().trim());
      }
    } catch (NumberFormatException e) {
      showErrorMessage(" only Double Values are allowed ");
      return false;
    }
    _vBean.addRegionCellListFromBoundingBox(regionName, box, fieldCBox.isSelected());
    return true;
  }
}
