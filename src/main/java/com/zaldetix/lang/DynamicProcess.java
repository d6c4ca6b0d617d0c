package com.zaldetix.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * DynamicProcess provides methods and functionality for dynamically constructed processes. You
 * will add one or more MethodInvokers to the process, and they will be executed in the order
 * they were added. DynamicProcess allows you to change processes dynamically, and to change
 * arguments in the process dynamically.
 */
public class DynamicProcess {
	
	/**
	 * Execution order is insertion order. Duplicates are allowed and then run more than once.
	 */
	private ArrayList<MethodInvoker<?>> processMethods = new ArrayList<MethodInvoker<?>>(); 

	private ArrayList<Object> returnValues;
	
	/**
	 * Creates a DynamicProcess with no methods.
	 */
	public DynamicProcess() {
		
		/* do nothing - use DynamicProcess(MethodInvoker) to construct a DynamicProcess with 
		   initial MethodInvoker processes. */

	} // end DynamicProcess

	/**
	 * Creates a DynamicProcess with one or more MethodInvokers in its process. The order of the
	 * MethodInvokers in the DynamicProcess is the order they were added to the constructor.
	 * 
	 * @param methods the MethodInvokers to execute in the DynamicProcess, in the order they should
	 * be executed
	 */
	public DynamicProcess(MethodInvoker<?> ... methods) {
		
		this();
		
		// Null invokers are skipped by addProcessMethod.
		for (MethodInvoker<?> methodInvoker : methods) {
			addProcessMethod(methodInvoker);
		}

	} // end DynamicProcess
	
	/**
	 * Adds a MethodInvoker to this DynamicProcess. The MethodInvoker will be executed last when
	 * the process is executed (so the order of its invocation is based on the number of 
	 * MethodInvoker objects added to the process).
	 * 
	 * @param methodInvoker the MethodInvoker to add to this DynamicProcess.
	 */
	public void addProcessMethod(MethodInvoker<?> methodInvoker) {
		
		if (methodInvoker == null) {
			return;
		}
		
		processMethods.add(methodInvoker);

	} // end addProcessMethod

	/**
	 * Removes a MethodInvoker from the DynamicProcess. 
	 * 
	 * @param methodInvoker the MethodInvoker to attempt to remove from this DynamicProcess.
	 */
	public void removeProcessMethod(MethodInvoker<?> methodInvoker) {
		
		if (methodInvoker == null) {
			return;
		}
		
		// Removes only the first occurrence.
		processMethods.remove(methodInvoker);

	} // end removeProcessMethod
	
	public void clearProcess() {
		
		processMethods.clear();
		
	} // end clearProcess
	
	/**
	 * Gets the MethodInvokers in this DynamicProcess.
	 * 
	 * @return the MethodInvokers in this DynamicProcess, wrapped in an ArrayList
	 */
	public ArrayList<MethodInvoker<?>> getProcessMethods() {
		
		// The live list; changes made through it change the process.
		return processMethods;
		
	} // end getProcess

	/**
	 * Sets the MethodInvokers for this DynamicProcess. This method allows you to replace the
	 * ArrayList of MethodInvokers in this DynamicProcess.
	 * 
	 * @param processMethods represents the new processMethods Collection for which to set the
	 * old processMethods Collection. 
	 */
	public void setProcessMethods(ArrayList<MethodInvoker<?>> processMethods) {
		
		// The old list is emptied, so a list previously obtained from getProcessMethods becomes
		// empty. A null list leaves the process unusable for the methods that iterate it.
		if (this.processMethods != null && this.processMethods != processMethods) {
			this.processMethods.clear();
		}
		
		this.processMethods = processMethods;

	} // end setProcess
	
	/**
	 * Flattens all arguments in process order. Invokers with arguments [a, b] and [c] give [a, b,
	 * c]. Invokers without arguments contribute nothing.
	 */
	public Object[] getProcessArguments() {
		
		ArrayList<Object> processArgs = new ArrayList<Object>();
		
		for (MethodInvoker<?> invoker : processMethods) {
			
			Object[] args = invoker.getArguments();
			
			if (args == null || args.length <= 0) {
				continue;
			}
			
			processArgs.addAll(Arrays.asList(args));
			
		} // end for all process methods (in broad loop)
		
		return processArgs.toArray();
		
	} // end getProcessArguments
	
	/**
	 * Values are assigned by position, mirroring getProcessArguments. With invokers taking 2 and 1
	 * arguments, (x, y, z) gives [x, y] and [z]. Missing values leave the remaining arguments
	 * unchanged, and extra values are ignored.
	 */
	public void setProcessArguments(Object ... processArguments) {
		
		int processArgumentIndex = 0;
		
		for (MethodInvoker<?> invoker : processMethods) {
			
			Object[] methodArguments = invoker.getArguments();
			
			// continue on to the next MethodInvoker if this one has no arguments
			if (methodArguments == null || methodArguments.length <= 0) {
				continue;
			}
			
			// iterate through this MethodInvoker's arguments, and reset them with
			// the values of the corresopnding, relative arguments from the 
			// processArguments collection (by index)
			for (int i = 0; i < methodArguments.length && processArgumentIndex < processArguments.length; i++, processArgumentIndex++) {
				methodArguments[i] = processArguments[processArgumentIndex];
			}
			
			// break out of the loop if we're done setting arguments
			if (processArgumentIndex >= processArguments.length) {
				break;
			}

			// reset the arguments of the broad loop MethodInvoker
			invoker.setArguments(methodArguments);
			
		} // end for all process methods (in broad loop)

	} // end setProcessArguments
	
	public ArrayList<Object> getReturnValues() {
		return returnValues;
	}
	
	public void setReturnValues(ArrayList<Object> returnValues) {
		this.returnValues = returnValues;
	}
	
	/**
	 * Executes the process for this DynamicProcess. The MethodInvokers in this DynamicProcess
	 * are executed in the order in which they were added to this DynamicProcess.
	 * 
	 * @return the ArrayList of return values of the MethodInvokers, in execution order.
	 */
	public Collection<?> invoke() {

		// A new list is made on each call, so a list returned earlier is left unchanged.
		returnValues = new ArrayList<Object>();
		
		for (MethodInvoker<?> methodInvoker : processMethods) {
			returnValues.add(methodInvoker.invoke());
		}
		
		return returnValues;
		
	} // end invoke
	
} // end DynamicProcess	class
