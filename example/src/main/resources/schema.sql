CREATE TABLE currency (
    code   VARCHAR(3) PRIMARY KEY,
    name   VARCHAR(50) NOT NULL,
    status VARCHAR(1) NOT NULL
);
