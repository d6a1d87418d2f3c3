package com.zalsavel.seek.core;

/**
 * 封装搜索返回的结果
 * 
 * 
 */
public class SearchResult {
    public static int STATUS_SUCCESS = 0;
    public static int STATUS_FAILED = -1;

    public int status;
    public int QTime;
    public int size;
    /**
     * The starting row of the docs
     */
    public int start;
    /**
     * docs json string
     */
    public String docs;

	public SearchResult() {
	}
	
	/**
	 * get the docs wrapped in a Json object under the "docs" key
	 */
	private String getJsonFormattedDocs(){
		// docs is raw JSON text. A null docs yields {"docs":null}.
		return "{\"docs\":"+docs+"}";
	}

	/** Parse to an object according to the mapper provided */
	public <T> T getResultObject(JsonParser<T> mapper){
		// The mapper receives the wrapped object, not the bare docs value.
		return mapper.parse(getJsonFormattedDocs());
	}
}
