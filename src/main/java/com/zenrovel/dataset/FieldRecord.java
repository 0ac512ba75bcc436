package com.zenrovel.dataset;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;

import java.util.Vector;

/** This class represents an individual record in a field file. It contains
*   its own time, the number of the time step, and a sequence number within the
*   step indicating how many times it has been written in that step. It maintains
*   a pointer to the archive and provides an interface for accessing the variable
*   data contained in the record.
*/

public final class FieldRecord 
{

   private Archive _parent;
   private double  _time;
   private int _nStep;
   private int _nRecord;
   private Vector _variables;
   
   public FieldRecord(Archive parent, int stepNumber, int recordNumber, double time)
   {
      _parent = parent;
      _nStep = stepNumber;
      _nRecord = recordNumber;
      _time = time;
      _variables = new Vector();
    }
    
    /**
     * After this the record cannot be used again: _variables is null, so every variable accessor
     * and addVariable throws NullPointerException. Each Variable is released before the list is
     * cleared.
     */
    public void nullify(){
      _parent = null;
      for (int ii=0; ii<_variables.size(); ii++){
        ((Variable)_variables.elementAt(ii)).nullify();
        Variable v =null;
      }
      _variables.clear();
      _variables = null;
   }

   public int getRecordNumber() 
   {
      return _nRecord;
   }
    
    public int getStepNumber() 
   {
      return _nStep;
   }
    
    public double getTime() 
   {
      return _time;
   }
    
    /** Returns the total number of variables stored in the record. */
    public int getNumberOfVariables() 
   {
      return _variables.size();
   }
   
    /** Returns variable stored in position specified. */
    public Variable getVariable(int i) throws AcrException 
   {
      // An out-of-range index is reported as AcrException carrying the original exception text,
      // after its stack trace is printed.
      try 
      {
        return (Variable)_variables.elementAt(i);
      }
      catch( Exception e ) 
      {
        e.printStackTrace();
        throw new AcrException( e.toString() );
      }
   }
   
    /** Returns variable stored as named. */
    public Variable getVariable(String name) throws AcrException  {
      Variable variable = null;
      
      try {
        // Linear search by exact, case-sensitive name. The first match wins when a name appears
        // twice. A null name is wrapped as AcrException.
        for( int m=0; m < _variables.size(); m++ )
        {
          variable = (Variable)_variables.elementAt(m);
          if( name.equals( variable.getName() ) )
          { return variable;
          }
        }
      }
      catch( Exception e )
      { e.printStackTrace();
        throw new AcrException( e.toString() );
      }
        
        // Reached only when nothing matches, which includes an empty record.
        throw new AcrException("Variable: " + name + " not found.");
   }
   
    /**
     * Always returns true. Names are not checked for duplicates.
     */
    public boolean addVariable(String name, double[] val){
      Variable variable = new Variable(this, name, val);
      _variables.add(variable);
      return true;
    }
    
    public boolean addVariable(String name, int[] val){
      Variable variable = new Variable(this, name, val);
      _variables.add(variable);
      return true;
    }
   
   public void deleteVariable(int Index){
     // Later variables shift down by one, so indexes held by callers go stale.
     _variables.removeElementAt(Index);
   }

	public void ReOrderVariablesForStructuredGrids(int[] dimensions, double[] axisArray) throws AcrErrorException
	{
		int length = _variables.size();
		Variable var;
		// Every variable is reordered in insertion order. If one throws, the earlier ones stay
		// reordered.
		for( int m=0; m<length; m++ )
		{
			var = (Variable)_variables.get( m );
			var.ReOrderVariablesForStructuredGrids( dimensions, axisArray );
		}
	}

	public void ReOrderVariablesForStructuredGrids_m2np(int[] dimensions, double[] axisArray) throws AcrErrorException
	{
		int length = _variables.size();
		Variable var;
		for (int m = 0; m < length; m++)
		{
			var = (Variable)_variables.get(m);
			var.ReOrderVariablesForStructuredGrids_m2np( dimensions, axisArray );
		}
	}
}
