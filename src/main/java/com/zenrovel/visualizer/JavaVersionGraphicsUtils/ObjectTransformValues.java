/*
 * Holds an object's per-axis scale, its rotation angles and a normalization coefficient. Scale is
 * stored already divided by the coefficient, and the per-axis rotation setters add to the stored
 * angle rather than replace it.
 */
package com.zenrovel.visualizer.JavaVersionGraphicsUtils;

public class ObjectTransformValues 
{
  public double[] _scale = new double[3];
  public double[] _rotate;
  public double _normalizationCoeff;

  public ObjectTransformValues()
  {
    double[] initScale  = {1.0,1.0,1.0};
    double[] initRotate = {0.0,0.0,0.0};
    // Set before setObjectScale so the initial scale is divided by 1.0 and stays {1,1,1}.
    _normalizationCoeff = 1.0;
    setObjectScale(initScale);
    setObjectRotation(initRotate);
  }
  
  public double[] getObjectRotation()                 { return _rotate; }
  public double[] getObjectScale()                    { return _scale; }
  public double   getNormalizationRatio()             { return _normalizationCoeff; }
                     
  /**
   * Keeps the caller's array itself, so the per-axis rotation adders below write into that same
   * array.
   */
  public void setObjectRotation(double[] rotate)      { _rotate = rotate; }
  public void setObjectScale(double[] scale)          
  {
    for(int i = 0; i < scale.length; i++) 
    {                                                      
      // Uses the coefficient current at call time: 2.6 with ratio 2.0 stores 1.3. A later
      // setNormalizationRatio leaves stored values unchanged. Input must hold at most three
      // entries.
      _scale[i] = scale[i] / _normalizationCoeff; 
    }
  }
  /**
   * Accumulates: adding 10 and then 5 leaves 15 more than the starting angle.
   */
  public void setObjectRotationX(double x)            { _rotate[0] = _rotate[0] + x; }
  public void setObjectRotationY(double y)            { _rotate[1] = _rotate[1] + y; }
  public void setObjectRotationZ(double z)            { _rotate[2] = _rotate[2] + z; }
  public void setNormalizationRatio(double ratio)     { _normalizationCoeff = ratio; }
}
