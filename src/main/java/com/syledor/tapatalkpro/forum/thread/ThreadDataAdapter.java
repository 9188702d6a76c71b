package com.syledor.tapatalkpro.forum.thread;

/**
 * Paging data of a thread: how many posts it has and how many a page shows.
 */
public class ThreadDataAdapter {

    private int totalPostNum;
    private int countPerPage;

    public ThreadDataAdapter(int totalPostNum, int countPerPage) {
        this.totalPostNum = totalPostNum;
        this.countPerPage = countPerPage;
    }

    public int getTotal_post_num() {
        return totalPostNum;
    }

    public int getCountPerPage() {
        return countPerPage;
    }

    /**
     * Pages needed for all posts: 45 posts at 10 a page need 5.
     */
    public int getPageNum() {
        // Rounds up, and 0 posts gives 0 pages. A countPerPage of 0 throws ArithmeticException.
        return (totalPostNum + countPerPage - 1) / countPerPage;
    }

    public boolean isFootNeeded() {
        // At most one page means no footer, so 10 posts at 10 a page show none.
        return getPageNum() > 1;
    }
}
