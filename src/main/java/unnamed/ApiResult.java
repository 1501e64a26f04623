/*
 * Carries an ApiTask outcome: the decoded data or an error, plus the task id that
 * ApiTask.deliverResult stamps before calling back.
 */
package unnamed;

public class ApiResult<T> {	
	public T data;
	public Throwable error =  null;
	public int requestId;
	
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
	
	public Throwable getError(){
		return this.error;
	}	
}
