/*
 * Holds a RequestTask outcome as data or an error; RequestTask.deliverResult treats a result
 * without data as a failure even when no error is set.
 */
package unnamed;

public class Result3<T> {
	private T data;	
	private Exception error = null;
	
	public boolean hasData(){
		return data != null;
	} 
	
	public void setData(T data){
		this.data = data;
	}
	
	public T getData(){
		return this.data;
	}
	
	public void setError(Exception error){
		this.error = error;
	}
	
	public boolean hasError(){
		return error != null;
	}
	
	public Exception getError(){
		return this.error;
	}	
}
